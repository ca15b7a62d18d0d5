/*
 * Builds a fixed credits table of stacked text rows, one label per row, then packs it to the size
 * of its content.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.SuperTable_old;

public class CreditPage extends SuperTable_old {
    public CreditPage(Skin skin) {
        super(skin);
        this.fixIntoTable(label("game by",0.5f));
        row();
        // Extra bottom padding scaled by resizeConstant separates the game credit from the music
        // credits.
        this.fixIntoTable(label("Pixel Studio")).padBottom(resizeConstant*100);
        row();
        row();
        this.fixIntoTable(label("music by",0.5f));
        row();
        this.fixIntoTable(label("Our Place by Jordan Vale",0.5f));
        row();
        this.fixIntoTable(label("https://music-artist.example",0.3f));
        row();
        this.fixIntoTable(label("Music promoted by https://www.free-stock-music.com",0.3f));
        this.pack();
        // Transform is enabled after pack so the whole table can be scaled or rotated as one
        // group.
        setTransform(true);

    }
    @Override
    public void hide() {
        super.hide(null);
    }
}
