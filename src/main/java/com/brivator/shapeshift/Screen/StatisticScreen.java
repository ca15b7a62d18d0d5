/*
 * Builds a full-screen statistics overlay with a back button in the top-left corner and one packed
 * table per difficulty, stacked downward. createRecords turns one level's numbers into a title row
 * and five label-value rows. The constructor reads each level's values from the player's arrays by
 * its Level index, and hide removes the panel and then its dark overlay.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivator.shapeshift.DefaultPack.Function;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.User;
import com.brivator.shapeshift.component.Level;
import com.brivator.shapeshift.revamp2.SuperTable;

public class StatisticScreen extends ShapeShiftTable {

    float padding = 20 * gcRatio;
    float detailsFontScale = 0.5f;

    User player;

    SuperActor backBtn;

    public StatisticScreen(Skin skin, User player) {
        super(skin);
        this.player = player;

        setSize(GC.GAME_WIDTH, GC.GAME_HEIGHT);
        createDarkOverlay();

        backBtn = superActor("backBtn", new Function() {
            @Override
            public void run() {
                hide();
            }
        });

        // Places the button DEFAULT_PADDING in from the left and top edges. Because y is measured
        // from the bottom, the button's height is subtracted.
        backBtn.setPosition(DEFAULT_PADDING, GC.GAME_HEIGHT - backBtn.getHeight() - DEFAULT_PADDING);
        addActor(backBtn);


        // The five values come from five separate per-level arrays, and each of them needs an
        // entry at the Level index.
        SuperTable table = createRecords("Beginner", player.getHighScores()[Level.EASY],
                player.getTimePlays()[Level.EASY],player.getDupletsClear()[Level.EASY],player.getTripletClears()[Level.EASY],player.getTotalShapeClears()[Level.EASY]);
        table.setToCenter(this);
        // Tables are packed before being returned, so getHeight is final here. The first table
        // sits 250 × gcRatio below the back button, and each later one sits DEFAULT_PADDING below
        // the one before it.
        table.setY(backBtn.getY() - table.getHeight() - 250 * gcRatio);
        addActor(table);

        SuperTable table1 = createRecords("Medium", player.getHighScores()[Level.MEDIUM],
                player.getTimePlays()[Level.MEDIUM],player.getDupletsClear()[Level.MEDIUM],player.getTripletClears()[Level.MEDIUM],player.getTotalShapeClears()[Level.MEDIUM]);
        table1.setToCenter(this);
        table1.setY(table.getY() - table1.getHeight() - DEFAULT_PADDING);
        addActor(table1);

        SuperTable table2 = createRecords("Hard", player.getHighScores()[Level.HARD],
                player.getTimePlays()[Level.HARD],player.getDupletsClear()[Level.HARD],player.getTripletClears()[Level.HARD],player.getTotalShapeClears()[Level.HARD]);
        table2.setToCenter(this);
        table2.setY(table1.getY() - table2.getHeight() - DEFAULT_PADDING);
        addActor(table2);

    }

    private SuperTable createRecords(String mode,int highscore,int numTimePlay,int dup,int tri,int shape) {

        SuperTable detailsTable = new SuperTable(getSkin());

        detailsTable.fix(label(mode)).expandX().left().padLeft(DEFAULT_PADDING);
        detailsTable.row();
        Table bestScores = detailRow("Best score", highscore + "", detailsFontScale);

        detailsTable.fix(bestScores);
        detailsTable.row();

        Table timesPlayed = detailRow("Number of times played", numTimePlay + "", detailsFontScale);

        detailsTable.fix(timesPlayed);
        detailsTable.row();

        Table dupleCleared = detailRow("Total doublet cleared", dup + "", detailsFontScale);

        detailsTable.fix(dupleCleared);
        detailsTable.row();

        Table triCleared = detailRow("Total triplet cleared", tri + "", detailsFontScale);

        detailsTable.fix(triCleared);
        detailsTable.row();

        Table shpCleared = detailRow("Total shapes cleared", shape + "", detailsFontScale);

        detailsTable.fix(shpCleared);

        // pack sizes the table to its rows, so callers can stack it by its height.
        detailsTable.pack();
        return detailsTable;
    }

    @Override
    public void hide() {
        // super.hide receives null, and the dark overlay made in the constructor is removed
        // separately.
        super.hide(null);
        getDarkOverlay().remove();
    }
}
