/*
 * Builds the menu from decorative stars, title, play button, mode row, coin row and five HUD
 * buttons. Settings and mode changes are saved as soon as they are made. Pressing play sets off
 * the leave animation. update polls the play button each frame and opens a GameScreen in the row's
 * mode once the button reports ready. Showing the menu asks for the banner, and a double tap of
 * back quits.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.Function;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyClickListener;
import com.brivator.shapeshift.DefaultPack.StrongMan;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperUIScreen;
import com.brivator.shapeshift.DefaultPack.VideoEventListener;
import com.brivator.shapeshift.MyGdxGame;
import com.brivator.shapeshift.component.CreditPage;
import com.brivator.shapeshift.component.ModeSelectRow;
import com.brivator.shapeshift.component.PlayBtn;
import com.brivator.shapeshift.component.SpeedLineEffect;
import com.brivator.shapeshift.component.Star;
import com.brivator.shapeshift.component.Title;
import com.brivator.shapeshift.revamp2.ItemShop;

/**
 * The menu: mode row, play button, and the statistics, shop, credits, sound and music buttons.
 */
public class MenuScreen extends SuperUIScreen {
    /**
     * One duration shared by every leave push and by the speed lines.
     */
    private static final float LEAVE_TIME = 0.75f;
    TextureAtlas atlas;
    Title title;
    PlayBtn playBtn;
    ModeSelectRow modeSelectRow;
    SuperActor statsBtn, shopBtn, creditBtn, soundBtn, musicBtn;
    boolean playPressed;

    public MenuScreen(MyGdxGame game) {
        super(game);
        atlas = loadAtlas("assets");
        setBackgroundColor(new Color(42f / 255f, 121f / 255f, 241f / 255f, 1));
        for (int i = 0; i < 6; i++) {
            new Star(atlas, getMainStage());
        }
        title = new Title(atlas, getMainStage());
        title.setToCenter(GC.GAME_WIDTH / 2f, GC.GAME_HEIGHT * 0.8f);

        playBtn = new PlayBtn(game.getAssetManager(), atlas, getMainStage()) {
            @Override
            public void onPlayPressed() {
                if (playPressed) return;
                super.onPlayPressed();
                leaveMenu();
            }
        };
        playBtn.setToCenter(getMainStage());

        modeSelectRow = new ModeSelectRow(game.getUiSkin()) {
            @Override
            public void onModeChange(String mode) {
                super.onModeChange(mode);
                playBtn.playChangeBtnAnimation();
                // Stored as cacheLevel, which sets the row's starting mode the next time the menu
                // is built.
                user.setCacheLevel(getLevelCounter());
                game.getMemoryManager().saveUser();
            }
        };
        modeSelectRow.setLevelCounter(user.getCacheLevel());
        // Centred across the width, with its bottom two row heights below the play button's
        // bottom.
        modeSelectRow.setPosition((GC.GAME_WIDTH - modeSelectRow.getWidth()) / 2,
                playBtn.getY() - modeSelectRow.getHeight() * 2);
        addIntoStage(modeSelectRow);

        setupCoinIcon("coinIcon", "small", user.getCoin(), gcRatio);
        coinGroup.setPosition(40 * gcRatio, GC.GAME_HEIGHT - coinGroup.getHeight() - 40 * gcRatio);

        statsBtn = hudButton("statsBtn", 0, () -> new StatisticScreen(game.getUiSkin(), user).show(getHudStage()));
        shopBtn = hudButton("shopBtn", 1, this::openShop);
        creditBtn = hudButton("creditBtn", 2, this::openCredits);
        soundBtn = hudButton(soundFrame(), 3, () -> {
            // Sound toggles the user's volume and swaps the icon. The frame is re-read from the
            // user, so it matches the new state.
            user.turnSoundVolume();
            soundBtn.changeDisplayFrame(soundFrame());
            game.getMemoryManager().saveUser();
        });
        musicBtn = hudButton(musicFrame(), 4, () -> {
            user.turnMusicVolume();
            // Music is copied into AB and applied to the playing track at once.
            AB.musicVolume = user.getMusicVolume();
            AB.MUSIC_BACKGROUND.setVolume(AB.musicVolume);
            musicBtn.changeDisplayFrame(musicFrame());
            game.getMemoryManager().saveUser();
        });
    }

    /**
     * The five buttons stand evenly spaced along the bottom of the HUD, in the given slot.
     */
    private SuperActor hudButton(String frame, int slot, Function function) {
        SuperActor button = new SuperActor(atlas, getHudStage());
        button.setDisplayFrame(frame);
        button.deepResize();
        // Slots 0 to 4 sit at sixths of the width: on a 1080-wide window at 180, 360, 540, 720 and
        // 900. Each is raised by one and a half of its own height.
        button.setToCenter(GC.GAME_WIDTH * (slot + 1) / 6f, button.getHeight() * 1.5f);
        button.powerListenClick(function);
        return button;
    }

    private String soundFrame() {
        return user.isSoundOff() ? "soundOffBtn" : "soundOnBtn";
    }

    private String musicFrame() {
        return user.isMusicOff() ? "musicOffBtn" : "musicOnBtn";
    }

    private void openShop() {
        new ItemShop(game.getUiSkin(), user) {
            @Override
            public void result(int resultCode) {
                // On leaving the shop, the user is saved and the menu's coin count is redrawn.
                if (resultCode == BACK) {
                    game.getMemoryManager().saveUser();
                    MenuScreen.this.refreshCoins();
                } else if (resultCode == WATCH_ADS && game.getAndroidTask() != null) {
                    game.getAndroidTask().showRewardedVideo(new VideoEventListener() {
                        @Override
                        public void onRewardedVideoAdLoadedEvent() {
                        }

                        @Override
                        public void onRewardedVideoAdClosedEvent() {
                        }

                        @Override
                        public void onRewardedVideoCompletedEvent() {
                            // The 50-coin reward is saved at once, not when the shop closes.
                            user.addCoin(50);
                            game.getMemoryManager().saveUser();
                            // The menu's count, then the shop's coin row.
                            MenuScreen.this.refreshCoins();
                            refreshCoins();
                        }

                        @Override
                        public void onRewardedVideoFailedToLoadEvent() {
                        }
                    });
                }
            }
        }.show(getHudStage());
    }

    private void refreshCoins() {
        coinLabel.setText(user.getCoin() + "");
    }

    private void openCredits() {
        CreditPage creditPage = new CreditPage(game.getUiSkin());
        // The whole page takes touches, so a click anywhere on it hides it.
        creditPage.setTouchable(Touchable.enabled);
        creditPage.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                creditPage.hide();
            }
        });
        creditPage.show(getHudStage());
    }

    /**
     * The menu flies apart and the play button leaves upward, trailed by speed lines.
     */
    private void leaveMenu() {
        // Flag set first, so the play button's override ignores presses during the animation.
        playPressed = true;
        // Title rises, mode row and buttons drop, and the play button rises, each over LEAVE_TIME;
        // the buttons use momentumPush.
        StrongMan.push(title, StrongMan.PUSH_UP, LEAVE_TIME);
        StrongMan.push(modeSelectRow, StrongMan.PUSH_DOWN, LEAVE_TIME);
        for (SuperActor button : new SuperActor[]{statsBtn, shopBtn, creditBtn, soundBtn, musicBtn}) {
            StrongMan.momentumPush(button, StrongMan.PUSH_DOWN, LEAVE_TIME);
        }
        StrongMan.push(playBtn, StrongMan.PUSH_UP, LEAVE_TIME);
        // Speed lines trail the play button for the same time.
        addIntoStage(new SpeedLineEffect(atlas, playBtn, false, 8, 0.5f, LEAVE_TIME));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Checked every frame; the screen switches once the button reports ready, using the mode
        // row's current counter.
        if (playBtn.isReadyGamePlay()) {
            game.setScreen(new GameScreen(game, modeSelectRow.getLevelCounter()));
        }
    }

    @Override
    public void show() {
        super.show();
        // The banner is requested each time the menu is shown.
        game.showBannerAdsSuper();
    }

    @Override
    protected void onBackKeyDoubleTap() {
        Gdx.app.exit();
    }
}
