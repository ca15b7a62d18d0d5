package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Ready-made actions; callers add what they get to an actor.
 */
public class MyActions {
    /**
     * Scales by (x, y) and back, ending at the scale it started at.
     */
    public static Action squeeze(float x, float y, float duration) {
        return Actions.sequence(Actions.scaleBy(x, y, duration / 2), Actions.scaleBy(-x, -y, duration / 2));
    }

    /**
     * Grows by dimension while fading out.
     */
    public static Action splash(float duration, float dimension) {
        return Actions.parallel(Actions.scaleBy(dimension, dimension, duration, Interpolation.exp5Out),
                Actions.fadeOut(duration));
    }

    /**
     * Shrinks and fades away.
     */
    public static Action popIn() {
        return Actions.parallel(Actions.scaleTo(0, 0, 0.25f, Interpolation.exp5In), Actions.fadeOut(0.25f));
    }

    /**
     * Grows from nothing past scale, then settles at 1.
     */
    public static Action jetPopOut(float scale, float duration) {
        return Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(scale, scale, duration * 0.7f, Interpolation.exp5Out),
                Actions.scaleTo(1, 1, duration * 0.3f));
    }

    /**
     * Dims and brightens back.
     */
    public static Action shining(float duration) {
        return Actions.sequence(Actions.alpha(0.4f, duration / 2), Actions.alpha(1, duration / 2));
    }

    /**
     * Pops a dialog out from scale 0 to 1 with a bounce.
     */
    public static Action dialogPopOut() {
        return Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.4f, Interpolation.bounceOut));
    }
}
