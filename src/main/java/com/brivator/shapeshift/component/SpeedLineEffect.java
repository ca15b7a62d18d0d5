/*
 * Draws a burst of thin boxes that streak away from around a target actor, either rightward or
 * upward, and then cleans itself up. The constructor fills the group with numOfLines inner Line
 * actors. Each Line reads the enclosing group's atlas and time fields, so those are set before the
 * loop. Every Line slides out with an exp5Out ease and removes itself, and act detaches the whole
 * group once no children remain.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyDebugger;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class SpeedLineEffect extends Group {
    Actor target;
    boolean leftRight;
    TextureAtlas textureAtlas;
    int numOfLines;
    float extendRatio;
    float time;

    public SpeedLineEffect(TextureAtlas textureAtlas, Actor target, boolean leftRight, int numOfLines, float extendRatio, float time) {
        this.target = target;
        this.leftRight = leftRight;
        this.numOfLines = numOfLines;
        this.extendRatio = extendRatio;
        this.time = time;
        this.textureAtlas = textureAtlas;

        for (int i = 0; i < numOfLines; i++) {
            Line line;
            if (leftRight) {
                float moveX = GC.GAME_WIDTH * MathUtils.random(1.5f, 2f);
                float moveY = 0;
                float posX = MathUtils.random(0f, 0.5f) * 0f * 150f * GC.getScreenRatio(true, false);
                // Lines are centred on the target's vertical middle, spread by up to extendRatio
                // of its height either way; e.g. height 80 and ratio 0.5 give a y within 40 of the
                // centre.
                float posY = target.getY() + target.getHeight() / 2f + MathUtils.random(-extendRatio, extendRatio) * target.getHeight();
                line = new Line(moveX, moveY, posX, posY);
            } else {
                float moveX = 0;
                float moveY = GC.GAME_HEIGHT * MathUtils.random(1.5f, 2f);
                float posX = target.getX() + target.getWidth() / 2f + MathUtils.random(-extendRatio, extendRatio) * target.getWidth();
                // Starts up to 75 ratio-scaled units below y 0, and travels 1.5 to 2 game heights
                // upward.
                float posY = 0f - MathUtils.random(0f, 0.5f) * 150f * GC.getScreenRatio(true, false);
                line = new Line(moveX, moveY, posX, posY);
            }
            addActor(line);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Each Line's own removeActor step lowers the child count, and at zero the effect removes
        // itself from its parent.
        if (getChildren().size <= 0) {
            remove();
            MyDebugger.d("removed!!!!!");
        }
    }

    private class Line extends SuperActor {
        public Line(float moveX, float moveY, float posX, float posY) {
            super(SpeedLineEffect.this.textureAtlas);
            setDisplayFrame("box");
            deepResize();
            setOpacity(random(0.5f, 1f));
            // moveX > moveY holds only for the horizontal case (moveY 0, moveX positive), giving a
            // wide flat bar; the vertical case (moveX 0) gives a tall thin bar.
            if (moveX > moveY) {
                setSize(random(100f, 200f) * gcRatio, random(10f, 20f) * gcRatio);
            } else {
                setSize(random(10f, 20f) * gcRatio, random(100f, 200f) * gcRatio);
            }
            // The given point becomes the bar's top-right corner, so the bar begins behind its
            // starting edge and trails into view.
            setPosition(posX - getWidth(), posY - getHeight());
            addAction(Actions.sequence(
                    Actions.moveBy(moveX, moveY, SpeedLineEffect.this.time, Interpolation.exp5Out),
                    Actions.removeActor(this)));
        }
    }
}
