/*
 * Builds the game-over panel as a vertical table: a title, a coloured score box, the level's high
 * score, the restart button and a row of four icon buttons. Each button reports a fixed code
 * through result: 0 for restart, 1 to 4 for the row in order, and CLICK_PLAYSTORE for the optional
 * play-store button. The restart button must exist before the row is built, because the row's
 * spacing comes from its width. getScorePosition and getToAddNewLabelPosition return stage points
 * near the score label, and createPlayStoreBtn adds a button outside the table that
 * playStoreBtnAnimation can pulse.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.Function;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyClickListener;
import com.brivator.shapeshift.DefaultPack.MyDebugger;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperTable_old;
import com.brivator.shapeshift.DefaultPack.User;

public class GameOverWindow extends SuperTable_old {

    int score;
    float padding;
    SuperActor restartBtn;
    SuperTable_old scoreTable, btnRow;
    Label scoreLabel;

    SuperActor homeBtn, shareBtn, likeUsBtn, noAdsBtn;

    boolean newHighScore = true;

    /**
     * level indexes the player's high-score array, so it must be within its length.
     */
    public GameOverWindow(Skin skin, int score, User player, int level) {
        super(skin);
        this.score = score;
        padding = resizeConstant*50f;

        setHeight(GC.GAME_HEIGHT);


        //following fixation:
        createRestartBtn();

        createScoreTable();

        fixIntoTable(label("GAME OVER", "big", 1.5f));
        row();
        fixIntoTable(scoreTable.getBuildedGroup()).pad(padding).padBottom(padding*1.5f);
        row();
        fixIntoTable(label("HIGHSCORE: " + player.getHighScores()[level]
                , "small", 0.9f)).padBottom(padding*1.5f);
        row();

        fixIntoTable(restartBtn);

        row();

        createBtnRow();
        fixIntoTable(btnRow).padTop(padding);
    }

    private void createBtnRow() {
        btnRow = new SuperTable_old(getSkin());

        homeBtn = createBtn("homeBtn", 1);
        shareBtn = createBtn("shareBtn", 2);
        likeUsBtn = createBtn("rateUsBtn", 3);
        noAdsBtn = createBtn("noAdsBtn", 4);

        // The three gaps make the row exactly as wide as the restart button. For example, a
        // restart button 400 wide and icons 80 wide give (400 - 320) / 3 ≈ 26.7; shareBtn takes
        // two gaps (left and right) and noAdsBtn takes one.
        float pad = (restartBtn.getWidth() - 4 * homeBtn.getWidth()) / 3;
        btnRow.fixIntoTable(homeBtn);
        btnRow.fixIntoTable(shareBtn).padLeft(pad).padRight(pad);
        btnRow.fixIntoTable(likeUsBtn);
        btnRow.fixIntoTable(noAdsBtn).padLeft(pad);


        btnRow.setHeight(homeBtn.getHeight());
    }

    /**
     * Each call creates a new listener that captures its own result value, so every button reports
     * a distinct code.
     */
    private SuperActor createBtn(String regionName, final int result) {
        SuperActor actor = new SuperActor(getSkin().getAtlas().findRegion(regionName));
        actor.deepResize();
        actor.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                result(result);
            }
        });

        return actor;
    }

    private void createScoreTable() {
        scoreTable = new SuperTable_old(getSkin(), "squareUnit", 10);
        scoreTable.setSize(GC.GAME_WIDTH, 242);
        GC.setSizeRelativeToScreenRatio(scoreTable, true, false);
        // Width is set again after the ratio call, so the final width is 1.1 × GC.GAME_WIDTH
        // whatever that call set.
        scoreTable.setWidth(GC.GAME_WIDTH*1.1f);
        scoreTable.addStroke((int) (resizeConstant*24)).setColor(Color.WHITE);
        scoreTable.setColor(new Color(140f / 255f, 204f / 255f, 202f / 255f, 1));

        scoreLabel = label("" + score, "big", 1.5f);
        scoreTable.fixIntoTable(scoreLabel).center();

        scoreTable.build();
    }

    private void createRestartBtn() {
        restartBtn = new SuperActor(getSkin().getAtlas().findRegion("restartBtn"));
        restartBtn.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                result(0);
            }
        });
        restartBtn.deepResize();
    }

    public static final int CLICK_PLAYSTORE = 99;

    public Vector2 getScorePosition() {
        // This table is validated before coordinates are read, and scoreTable is validated before
        // the label's offset is added, so both steps use the current layout. The result is the
        // score table's stage origin plus the label's offset inside its parent.
        Vector2 v = new Vector2();
        this.validate();
        scoreTable.localToStageCoordinates(v);
        scoreTable.validate();
        scoreLabel.localToParentCoordinates(v);
        MyDebugger.d("score label " + v);
        return v;
    }

    public Vector2 getToAddNewLabelPosition() {
        Vector2 score = getScorePosition();
        // Moves the point just right of the label, half a padding away, and up to the label's
        // vertical middle.
        score.x += scoreLabel.getWidth() + padding / 2f;
        score.y += scoreLabel.getHeight() / 2f;

        return score;
    }

    SuperActor playStoreBtn;

    public void createPlayStoreBtn() {
        playStoreBtn = new SuperActor(getSkin().getAtlas());
        playStoreBtn.setDisplayFrame("playStoreBtn");
        playStoreBtn.setSizeWithScale(1.5f);
        playStoreBtn.deepResize();
        playStoreBtn.setToCenter(this);
        playStoreBtn.powerListenClick(new Function() {
            @Override
            public void run() {
                result(CLICK_PLAYSTORE);
            }
        });

        // Added as a direct child rather than through fixIntoTable, so the table layout never
        // places it. setY runs after centring to fix its height on the panel.
        addActor(playStoreBtn);
        playStoreBtn.setY(50 * GC.getScreenRatio(true, false));
    }

    public void playStoreBtnAnimation() {
        // Nothing happens unless createPlayStoreBtn ran first. The two steps cancel out: the
        // button grows by 0.1 over 0.25 s and then shrinks back, so each finished pulse leaves the
        // scale as it was.
        if (playStoreBtn != null) {
            SequenceAction sequenceAction = new SequenceAction();
            sequenceAction.addAction(Actions.scaleBy(0.1f, 0.1f, 0.25f, Interpolation.exp5Out));
            sequenceAction.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.25f, Interpolation.exp5Out));
            playStoreBtn.addAction(sequenceAction);
        }
    }
}
