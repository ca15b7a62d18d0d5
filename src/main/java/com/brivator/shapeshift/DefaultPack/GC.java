package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Game constants. The art is designed for 1080x1920; every screen's world is the window's size.
 */
public class GC {
    public static final float DESIGN_WIDTH = 1080, DESIGN_HEIGHT = 1920;
    public static final int REAL_DEVICE_WIDTH = Gdx.graphics.getWidth();
    public static final int REAL_DEVICE_HEIGHT = Gdx.graphics.getHeight();
    public static final int GAME_WIDTH = REAL_DEVICE_WIDTH;
    public static final int GAME_HEIGHT = REAL_DEVICE_HEIGHT;

    /**
     * Window size over the design size, by width or else by height.
     */
    public static float getScreenRatio(boolean byWidth, boolean byHeight) {
        if (byWidth) return REAL_DEVICE_WIDTH / DESIGN_WIDTH;
        if (byHeight) return REAL_DEVICE_HEIGHT / DESIGN_HEIGHT;
        return 1;
    }

    public static void setSizeRelativeToScreenRatio(Actor actor, boolean byWidth) {
        setSizeRelativeToScreenRatio(actor, byWidth, !byWidth);
    }

    public static void setSizeRelativeToScreenRatio(Actor actor, boolean byWidth, boolean byHeight) {
        float ratio = getScreenRatio(byWidth, byHeight);
        actor.setSize(actor.getWidth() * ratio, actor.getHeight() * ratio);
    }

    /**
     * Whole hours since the epoch.
     */
    public static int getHours() {
        return (int) (System.currentTimeMillis() / 3600000L);
    }

    /**
     * Perceived brightness from 0 to 1.
     */
    public static float getBrightness(float r, float g, float b) {
        return 0.299f * r + 0.587f * g + 0.114f * b;
    }
}
