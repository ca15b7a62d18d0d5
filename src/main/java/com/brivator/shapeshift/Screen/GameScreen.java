/*
 * Runs one round. The constructor puts the target in the middle lane and builds the score label,
 * coin row and arrows. Each update then judges shapes that have passed the target, drops dead
 * ones, and starts a wave once every shape on screen is judged. Touches on either half shift the
 * target one lane. A wrong judgement sets gameOver, which halts judging, waves and touches, saves
 * the statistics and, a second later, shows the window whose buttons restart, go home, share, rate
 * or buy ad removal.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.AndroidTask;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.SuperLabel;
import com.brivator.shapeshift.DefaultPack.SuperUIScreen;
import com.brivator.shapeshift.MyGdxGame;
import com.brivator.shapeshift.component.FallingShape;
import com.brivator.shapeshift.component.Level;
import com.brivator.shapeshift.component.ShiftArrow;
import com.brivator.shapeshift.component.SpeedLineEffect;
import com.brivator.shapeshift.component.TargetShape;
import com.brivator.shapeshift.revamp2.IAPHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three lanes: shapes fall in waves and the target, moved by touches on either half of the
 * screen, has to catch the one that matches it.
 */
public class GameScreen extends SuperUIScreen {
    /**
     * Half a lane's width; lane p is centred at (2p+1)·laneDis.
     */
    public static float laneDis;
    public static final String REMOVE_ADS = "remove_ads";
    private static final int LANES = 3, SHAPE_CODES = 3;
    /**
     * Fall times of each mode, as a share of FallingShape's defaults (Beginner).
     */
    private static final float[] FALL_TIME = {1f, 0.75f, 0.55f};
    /**
     * level indexes FALL_TIME and the user's per-mode statistics arrays, so it must lie in 0..2.
     */
    int level, score;
    String set;
    TextureAtlas atlas;
    TargetShape target;
    ShiftArrow leftArrow, rightArrow;
    SuperLabel scoreLabel;
    ArrayList<FallingShape> shapes = new ArrayList<>();
    boolean gameOver;

    public GameScreen(MyGdxGame game, int level) {
        super(game);
        this.level = level;
        // Width over six: on a 1080-wide window laneDis is 180 and the lanes centre at 180, 540
        // and 900. It is static, so each new screen resets it.
        laneDis = GC.GAME_WIDTH / (LANES * 2f);
        atlas = loadAtlas("assets");
        setBackgroundColor(new Color(42f / 255f, 121f / 255f, 241f / 255f, 1));
        set = user.getInUsePengId();

        target = new TargetShape(atlas, getMainStage().getRoot());
        target.setSet(set, random(0, SHAPE_CODES - 1));
        target.setOrigin(Align.center);
        // LANES / 2 is integer 1, the middle lane, whose centre laneDis · 3 is half the width.
        target.setPos(LANES / 2);
        target.setToCenter(laneDis * (2 * target.getPos() + 1), GC.GAME_HEIGHT / 5f);

        scoreLabel = new SuperLabel("0", game.getUiSkin(), "big", gcRatio * 2);
        addIntoHud(scoreLabel);
        showScore();
        setupCoinIcon("coinIcon", "small", user.getCoin(), gcRatio);
        coinGroup.setPosition(40 * gcRatio, GC.GAME_HEIGHT - coinGroup.getHeight() - 40 * gcRatio);

        leftArrow = new ShiftArrow(atlas, getHudStage());
        leftArrow.setPosition(40 * gcRatio, 40 * gcRatio);
        rightArrow = new ShiftArrow(atlas, getHudStage());
        rightArrow.setFlipDisplayWithNewRegion(true, false);
        rightArrow.setPosition(GC.GAME_WIDTH - rightArrow.getWidth() - 40 * gcRatio, 40 * gcRatio);
    }

    private void showScore() {
        scoreLabel.setText(score + "");
        scoreLabel.toCenter(GC.GAME_WIDTH / 2f, GC.GAME_HEIGHT * 0.9f);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (gameOver) return;
        judge();
        for (FallingShape shape : shapes) {
            if (!shape.isAlive()) shape.remove();
        }
        shapes.removeIf(shape -> !shape.isAlive());
        // gameOver is checked again because judge may have just set it. allMatch is true on an
        // empty list, so the first update after construction starts the first wave.
        if (!gameOver && shapes.stream().allMatch(FallingShape::isPass)) nextWave();
    }

    /**
     * Judges each shape once, when its centre passes below the target's, against the code the
     * target had before any catch in this frame.
     */
    private void judge() {
        // Captured before the loop because a catch changes the target's code. Without this copy,
        // another shape of the new code passing in the same frame would count as a miss. With
        // codes 0, 1 and 2 falling abreast and 0 caught, the target might turn 2, yet the 2 in
        // another lane still passes.
        int code = target.getShapeCode();
        for (FallingShape shape : shapes) {
            if (shape.isPass() || shape.getImageCenterY() >= target.getImageCenterY()) continue;
            // Marked first so a shape is judged once, whatever the outcome.
            shape.setPass(true);
            if (target.matchShape(shape)) {
                catchShape(shape);
            } else if (shape.getPos() == target.getPos() || shape.getShapeCode() == code) {
                gameOver(shape);
                return;
            }
        }
    }

    private void catchShape(FallingShape shape) {
        score++;
        showScore();
        // Per-mode counters. A wave from nextWave holds a single matching shape, so each duplet or
        // triplet wave adds one.
        user.getTotalShapeClears()[level]++;
        if (shape.duplet) user.getDupletsClear()[level]++;
        if (shape.triplet) user.getTripletClears()[level]++;
        if (shape.isContainCoin()) {
            user.addCoin(10);
            coinLabel.setText(user.getCoin() + "");
        }
        target.addMember();
        target.playReceiveStarsPattern(random(0, 4));
        target.playKnockBackAnimation();
        // otherCode never returns its argument, so the target takes a new code after every catch.
        target.setSet(set, otherCode(target.getShapeCode()));
        target.playShapeShiftAppearAnimation();
    }

    /**
     * One to two shapes in Beginner, one to three otherwise, in different lanes; exactly one has
     * the target's code.
     */
    private void nextWave() {
        int count = random(1, level == Level.EASY ? 2 : 3);
        // Shuffled lane indices; the first count of them give each shape its own lane.
        List<Integer> lanes = new ArrayList<>();
        for (int i = 0; i < LANES; i++) lanes.add(i);
        Collections.shuffle(lanes);
        int match = random(0, count - 1);
        for (int i = 0; i < count; i++) {
            int code = i == match ? target.getShapeCode() : otherCode(target.getShapeCode());
            FallingShape shape = new FallingShape(atlas, getMainStage().getRoot(), set, code, lanes.get(i));
            shape.duplet = count == 2;
            shape.triplet = count == 3;
            if (i == match && random(1, 5) == 1) shape.createCoin();
            // Each timing is scaled by the mode's share: at index 2 a value of 1.0 becomes 0.55.
            shape.setStandbySpeed(shape.getStandbySpeed() * FALL_TIME[level]);
            shape.setRebounceTime(shape.getRebounceTime() * FALL_TIME[level]);
            shape.setDropSpeed(shape.getDropSpeed() * FALL_TIME[level]);
            shape.fall(AB.soundVolume);
            shapes.add(shape);
        }
    }

    private int otherCode(int code) {
        // Adding 1 to SHAPE_CODES - 1 before wrapping never lands back on code: from 2, adding 1
        // gives 0 and adding 2 gives 1.
        return (code + random(1, SHAPE_CODES - 1)) % SHAPE_CODES;
    }

    private void gameOver(FallingShape culprit) {
        gameOver = true;
        culprit.setGg(true);
        culprit.playSplashRedAnimation(AB.soundVolume);
        for (FallingShape shape : shapes) {
            if (shape != culprit) shape.setStopFalling();
        }
        target.shake();
        target.spreadStars();

        user.getTimePlays()[level]++;
        // Strictly greater, so tying the old best neither changes it nor shows NEW.
        boolean newHighScore = score > user.getHighScores()[level];
        if (newHighScore) user.getHighScores()[level] = score;
        game.getMemoryManager().saveUser();
        // The delay runs as a HUD stage action, so the window appears after the splash has had a
        // second to play.
        getHudStage().addAction(Actions.delay(1f, Actions.run(() -> showGameOverWindow(newHighScore))));
    }

    private void showGameOverWindow(boolean newHighScore) {
        GameOverWindow window = new GameOverWindow(game.getUiSkin(), score, user, level) {
            @Override
            public void result(int resultCode) {
                AndroidTask androidTask = game.getAndroidTask();
                // Result codes: 0 starts a fresh screen in the same mode, 1 opens the menu, 2
                // shares the score, 3 rates and 4 buys ad removal. Share and rate do nothing
                // without phone services.
                if (resultCode == 0) {
                    game.setScreen(new GameScreen(game, level));
                } else if (resultCode == 1) {
                    game.setScreen(new MenuScreen(game));
                } else if (resultCode == 2 && androidTask != null) {
                    androidTask.share("I caught " + score + " shapes in a row! Can you beat that?");
                } else if (resultCode == 3 && androidTask != null) {
                    androidTask.rateApp();
                } else if (resultCode == 4) {
                    buyRemoveAds();
                }
            }
        };
        window.show(getHudStage());
        if (newHighScore) {
            SuperLabel newLabel = new SuperLabel("NEW", game.getUiSkin(), "small", gcRatio);
            // NEW goes at the spot the window reports, but into the HUD rather than into the
            // window.
            newLabel.setPosition(window.getToAddNewLabelPosition());
            addIntoHud(newLabel);
        }
    }

    /**
     * Asks the store for the remove-ads offer once it is ready; only a paid purchase removes ads.
     */
    private void buyRemoveAds() {
        new IAPHelper(game.purchaseManager, new String[]{REMOVE_ADS}) {
            @Override
            protected void onIAPHelperReady() {
                game.purchaseManager.purchase(REMOVE_ADS);
            }

            @Override
            protected void onIAPHelperSuccess(String identifier) {
                // Flag, banner and saved user change together, so the stored user also has
                // removeAds set.
                user.setRemoveAds(true);
                if (game.getAndroidTask() != null) game.getAndroidTask().hideBannerAd();
                game.getMemoryManager().saveUser();
            }
        };
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (gameOver) return false;
        boolean toLeft = screenX < Gdx.graphics.getWidth() / 2f;
        // A shift happens only if a lane exists that way: left needs pos above 0, right needs pos
        // below LANES - 1.
        if (toLeft ? target.getPos() > 0 : target.getPos() < LANES - 1) {
            target.shift(toLeft, AB.soundVolume);
            (toLeft ? leftArrow : rightArrow).shift();
            addIntoStage(new SpeedLineEffect(atlas, target, true, 5, 0.5f, 0.3f));
        }
        return false;
    }
}
