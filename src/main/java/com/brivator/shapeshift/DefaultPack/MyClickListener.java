package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The click listener every button uses; callers override clicked and call super.clicked.
 */
public class MyClickListener extends ClickListener {
}
