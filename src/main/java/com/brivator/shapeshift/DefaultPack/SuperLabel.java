package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.brivator.shapeshift.revamp2.SuperTable;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.brivator.shapeshift.DefaultPack.MyActions.squeeze;

/**
 * super container for label with centering functions
 */
public class SuperLabel extends Container<Label> {


    public float halfWidth;
    public float halfHeight;
    private Label label;

    public SuperLabel(String text, Skin skin, String styleName,float scale) {
        super();
        label = new Label(text, skin, styleName);
        label.setFontScale(scale);
        label.pack();
        setActor(label);

        // The label is packed first so the container takes the label's size; sizeChanged then
        // updates the halves.
        pack();
        // Transform is needed for scale and rotation to reach the label, and a centre origin
        // makes them pivot on the middle.
        setTransform(true);
        setOrigin(Align.center);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Cached halves are used by every toCenter variant and stay current because they are
        // recomputed on every size change. The origin stays centred with them.
        halfHeight=getHeight()/2f;
        halfWidth=getWidth()/2f;
        setOrigin(halfWidth,halfHeight);
    }

    public void toCenter(Stage stage) {
        setPosition((stage.getWidth()-getWidth())/2,
                (stage.getHeight()-getHeight())/2);
    }

    public void toCenter(SuperActor actor) {
        toCenter(actor.getImageCenterX(),actor.getImageCenterY());
    }

    public void toCenter(Actor actor) {
        toCenter(actor.getX()+actor.getWidth()/2
                ,actor.getY()+actor.getHeight()/2);
    }

    /**
     * (x, y) is the desired center point. For example, width 100 centered at x=200 puts the left
     * edge at 150.
     */
    public void toCenter(float x,float y){
        setPosition(x-halfWidth,y-halfHeight);
    }

    /**
     * Uses the table's position, so both must share a parent. centerInside uses table-local
     * coordinates for a label placed inside the table.
     */
    public void toCenter(SuperTable superTable) {
        setPosition(superTable.getX()+superTable.halfWidth-halfWidth
                ,superTable.getY()+superTable.halfHeight-halfHeight);

    }

    public void centerInside(SuperTable superTable) {
        toCenter(superTable.halfWidth,superTable.halfHeight);
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.x,pos.y);
    }

    public void setText(String text) {
        label.setText(text);
        // Re-packing makes the size and the halves follow the new text.
        pack();
    }

    @Override
    public void setDebug(boolean enabled) {
        super.setDebug(enabled);
        label.setDebug(enabled);
    }

    public void addTapToPlayAction() {
        float speed=2f;
        float bigness = .1f;

        // Runs forever, until actions are cleared.
        addAction(forever(
                squeeze(bigness,bigness,speed)));
    }

    @Override
    public void setColor(Color color) {
        // The container's alpha already reaches the label when it draws, so the label takes only
        // the tint.
        super.setColor(color);
        label.setColor(color.r, color.g, color.b, 1);
    }

    public Label getLabel() {
        return label;
    }
}
