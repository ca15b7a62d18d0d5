/*
 * Wraps a Label in a Container and acts as a facade for it: position, colour, rotation, scale and
 * actions are forwarded to the container or read back from it. While the container is on no stage,
 * this actor acts and draws it. After addIntoStage the container lives on that stage instead and
 * this actor stops driving it. Width comes from the container's width but height from its
 * preferred height, and getX and getY read the container.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

public class SuperLabel_old extends Actor {

    private Label label;
    private Container container;
    private Skin skin;

    /**
     * Defaults to the "default" label style at font scale 1.
     */
    public SuperLabel_old(String text, Skin skin){
        this(text,skin,"default");

    }
    public SuperLabel_old(String text, Skin skin, String labelStyle){
        this(text,skin,labelStyle,1f);
    }

    /**
     * Packing right away gives the container its preferred size before any centring reads it.
     */
    public SuperLabel_old(String text, Skin skin, String labelStyle, float fontScale) {
        this.skin = skin;
        this.label=new Label(text,skin,labelStyle);
        label.setFontScale(fontScale);
        this.container = new Container(label);
        container.pack();
        // The container scales and rotates about its centre.
        // A centre origin puts the container's pivot for scale and rotation.
        container.setOrigin(Align.center);

    }

    public SuperLabel_old(String text, Skin skin, float fontScale) {
        this(text,skin,"default",fontScale);
    }


    public SuperLabel_old(Skin skin) {
        this("",skin);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
    }

    public void setScaleX(float scaleX) {
        super.setScaleX (scaleX);
        container.setScaleX(scaleX);
    }

    public void setToCenter(Stage stage) {
        setPosition((stage.getWidth()-getWidth())/2,
                (stage.getHeight()-getHeight())/2);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        container.setScaleY(scaleY);
    }

    /**
     * addAction sends every action to the container, so clearing the container clears every action
     * this wrapper holds.
     */
    @Override
    public void clearActions() {
        container.clearActions();
    }

    /**
     * Scales only the container; this actor's own scale stays as it was, unlike setScaleX and
     * setScaleY, which set both.
     */
    public void setScale(float scale) {
        container.setScale(scale);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        container.setRotation(degrees);
    }

    @Override
    public float getY() {
        return container.getY();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Actions live on the container. One put on a stage through addIntoStage acts there, so
        // this actor advances it only while it is on none.
        if (container.getStage() == null) container.act(delta);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    public boolean hasActions() {
        return container.hasActions();
    }

    /**
     * Both actors move, then setBounds feeds this actor the container-backed getters, so its own
     * width and height follow the container.
     */
    public void setPosition(float x, float y) {
        super.setPosition(x,y);
        container.setPosition(x,y);
        setBounds(getX(),getY(),getWidth(),getHeight());
    }

    @Override
    public float getX() {
        return container.getX();
    }

    public void setText(String text) {
        label.setText(text);
        container.pack();
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Colour and alpha go to both container and label. With alpha 0.5 the label draws at about
        // 0.125, because draw passes the container's alpha, the container multiplies in its own
        // alpha again, and the label then multiplies in its own.
        container.setColor(r,g,b,a);
        label.setColor(r,g,b,a);
    }

    @Override
    public void setColor(Color color) {
        container.setColor(color);
        label.setColor(color);
    }

    @Override
    public Array<Action> getActions() {
        return container.getActions();
    }

    @Override
    public Color getColor() {
        return container.getColor();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws with the container's own alpha and ignores parentAlpha. This only runs if this
        // actor is on a stage too, and draws the container only while its own stage does not.
        if(isVisible() && container.getStage() == null)
            container.draw(batch,container.getColor().a);
    }

    public Label getLabel() {
        return label;
    }

    @Override
    public boolean removeListener(EventListener listener) {
        return super.removeListener(listener);
    }

    @Override
    public void addAction(Action action) {
        container.addAction(action);
    }

    public void addIntoStage(Stage stage) {
        // From here the stage acts and draws the container, and act and draw in this class skip it
        // because it now has a stage.
        stage.addActor(container);
    }

    @Override
    public float getWidth() {
        return container.getWidth();
    }

    /**
     * Preferred height follows the packed text and padding, even before the container has been
     * laid out.
     */
    @Override
    public float getHeight() {
        return container.getPrefHeight();
    }

    public void setBackground(String name) {
        // The drawable is looked up by name in the skin given to the constructor.
        container.setBackground(skin.getDrawable(name));

    }

    public void debugDetails() {
        Gdx.app.log("superlabel debug ","width_"+getWidth()+"_height_"+getHeight()+"_x_"+getX()+"_y_"+getY());
    }

    @Override
    public void setDebug(boolean enabled) {
        super.setDebug(enabled);
        container.setDebug(enabled);
        label.setDebug(enabled);
    }

    @Override
    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        container.setOrigin(alignment);
    }

    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        container.setTouchable(touchable);
        label.setTouchable(touchable);
    }

    @Override
    public boolean setZIndex(int index) {
        container.setZIndex(index);
        return super.setZIndex(index);
    }

    public void setToCenter() {
        // Centres against the screen size in pixels rather than a stage size, which differs when a
        // viewport scales the stage.
        setPosition((Gdx.graphics.getWidth()-getWidth())/2,(Gdx.graphics.getHeight()-getHeight())/2);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        container.setY(y);
    }


}
