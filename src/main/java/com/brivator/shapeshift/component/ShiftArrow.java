/*
 * An arrow sprite shown at 0.6 scale with a centred origin, so shift turns it half a round in
 * place.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class ShiftArrow extends SuperActor {
    public ShiftArrow(TextureAtlas atlas,Stage stage){
        super(atlas,stage);
        setDisplayFrame("arrow");
        deepResize();
        setSizeWithScale(0.6f);
        setOrigin(Align.center);
    }
    public void shift() {
        // Relative rotation: two quick calls overlap and add up to a full turn.
        addAction(Actions.rotateBy(180,0.15f));
    }

}
