/*
 * Draws a drifting, spinning, shining box that wanders the game area. reset gives it a pop-in, a
 * spin, a random position and a constant velocity, and act restarts all of that once the star
 * leaves the stage bounds.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyActions;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class Star extends SuperActor {
    public Star(TextureAtlas textureAtlas, Stage stage) {
        super(textureAtlas, stage);
        setDisplayFrame("box");
        deepResize();
        reset();
    }

    private void reset() {
        addAction(MyActions.jetPopOut(1.2f, 1f));
        // rotateBy with no duration completes in one step, so forever applies 1 to 2 degrees, in a
        // random direction, once per act call.
        addAction(Actions.forever(Actions.rotateBy(random(1f, 2f) * (randomBoolean() ? -1 : 1))));

        randomPosition();
        playEffectShining();
        move();
    }

    private void randomPosition() {
        setPosition(random(0f, GC.GAME_WIDTH), random(0f, GC.GAME_HEIGHT));
    }

    private void move() {
        // Each 1-second leg repeats the same random vector, a tenth to a seventh of the game width
        // per axis with random signs, so the star moves in a straight line until it leaves.
        addAction(Actions.forever(Actions.moveBy(
                random(GC.GAME_WIDTH / 10f, GC.GAME_WIDTH / 7f) * (randomBoolean() ? 1 : -1)
                , random(GC.GAME_WIDTH / 10f, GC.GAME_WIDTH / 7f) * (randomBoolean() ? +1 : -1)
                , 1f)));
    }

    public void act(float delta) {
        super.act(delta);
        if (isOutOfBound(getStage())){
            // Clearing first keeps the forever spin, drift and shine from stacking when reset adds
            // them again.
            clearActions();
            reset();
        }
    }

    public void playEffectShining() {
        addAction(Actions.forever(MyActions.shining(1f)));
    }

}
