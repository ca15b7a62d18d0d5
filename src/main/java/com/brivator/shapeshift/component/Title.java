/*
 * Shows the title sprite with a qShining child overlay that pulses forever, fading in over one
 * second and out over the next.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class Title extends SuperActor {
    SuperActor qShining;
    public Title(TextureAtlas textureAtlas, Stage stage) {
        super(textureAtlas, stage);
        setDisplayFrame("title");
        deepResize();

        createQShining();
    }

    private void createQShining() {
        qShining = new SuperActor(textureAtlas, this);
        qShining.setDisplayFrame("qShining");
        qShining.deepResize();
        qShining.setToCenter(this);
        // Centring sets both axes first; this then replaces only x with halfWidth/1.775 in the
        // title's local coordinates.
        qShining.setX(halfWidth / 1.775f);
        qShining.addAction(Actions.forever(
                Actions.sequence(
                        Actions.alpha(1, 1),
                        Actions.alpha(0, 1)
                )));

    }
}
