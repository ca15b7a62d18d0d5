/*
 * Runs a ColorAction by hand inside a throwaway actor that adds itself to the given stage. Each
 * act advances the colour and counts down its own copy of the duration. Once that copy reaches
 * zero it calls the onFinishColorChange hook and removes itself.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

/**
 * combining color action with event handling
 */
public class SuperColorAction extends Actor {
    Color fromColor;
    Color toColor;
    float duration;
    ColorAction colorAction;

    public SuperColorAction(Stage stage,Color fromColor,Color toColor, float duration) {
        stage.addActor(this);

        this.fromColor=fromColor;
        this.toColor=toColor;
        this.duration=duration;
        colorAction = new ColorAction();

        // setColor makes the ColorAction change the fromColor object itself, so anyone holding
        // that Color sees it move towards toColor.
        this.colorAction.setColor(fromColor);
        this.colorAction.setEndColor(toColor);
        this.colorAction.setDuration(duration);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.colorAction.act(delta);
        duration -= delta;
        // Both counters take the same deltas, so with duration 1 and two steps of 0.6 the colour
        // completes and the hook fires on the second step.
        if(duration<=0) {
            onFinishColorChange();
            remove();
        }
    }

    public void onFinishColorChange() {

    }

    @Override
    public boolean remove() {
        colorAction.finish();
        return super.remove();
    }



}
