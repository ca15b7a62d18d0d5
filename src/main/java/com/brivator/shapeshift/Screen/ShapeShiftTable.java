/*
 * Gives screen tables such as StatisticScreen a base that takes a Skin and passes it straight to
 * SuperTable.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.revamp2.SuperTable;

public class ShapeShiftTable extends SuperTable {

    public ShapeShiftTable(Skin skin) {
        super(skin);
    }
}
