/*
 * A scene2d Table used as a popup dialog. It can have a nine-patch background, an optional
 * background image and stroke image behind it, and a full-screen dark overlay. build() wraps the
 * background, the stroke and the table into one Group placed where the table stood; after that,
 * show, hide and setBehindDarkOverlay act on that group instead of the table. show puts the
 * overlay and then the actor on a stage, centres it and runs an entry action. hide removes the
 * overlay, blocks touch-downs while its action runs, then removes the actor unless
 * keepTableAfterHide is set.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class SuperTable_old extends Table {
    /**
     * Kept aligned with the table's bottom-left corner by setPosition; it is only drawn once build
     * has put it into the group.
     */
    private Image backgroundImage = null;
    private Image darkOverlay = null;
    private Image strokeImage = null;
    /**
     * Inset used on all four edges of the background nine-patch, and reused by addStroke(int).
     */
    private int borderSize = 10;
    private String backgroundNinePatchName = null;
    /**
     * Kept current by sizeChanged; setPosition uses these to centre the stroke image on the table.
     */
    public float halfWidth, halfHeight;
    /**
     * show is set by show and hide; cancelAutoResize turns off every multiplication by
     * resizeConstant in the factory helpers.
     */
    private boolean show, keepTableAfterHide, cancelAutoResize, showDarkOverlay;
    /**
     * Read when the overlay is clicked, not when it is created, so it can be toggled at any time.
     */
    boolean clickDarkOverlayToClose;
    private Skin skin;
    private Skin labelSkin;
    private static final String ERROR_BACKGROUND_NINEPATCH_NAME_NOT_SET = "Please set backgroundNinePatchName before using this function";
    private static final String ERROR_NOT_BUILT_BEFORE_USE = "Please build ur table before use this function";
    /**
     * Computed once per instance; it scales stroke sizes, font scales and image sizes unless
     * cancelAutoResize is set.
     */
    public float resizeConstant = GC.getScreenRatio(true, false);

    /**
     * textureAtlas stays null with this constructor, so the atlas-based helpers need one of the
     * other constructors.
     */
    public SuperTable_old(Skin labelSkin) {
        super(labelSkin);
        this.labelSkin = labelSkin;
    }

    TextureAtlas textureAtlas;
    public SuperTable_old(Skin ui, String drawableName) {
        super(ui);
        this.labelSkin = ui;
        textureAtlas = ui.getAtlas();
        // setTransform(true) lets scale and rotation actions render on the table itself.
        setBackground(ui.getDrawable(drawableName));
        setTransform(true);
    }

    /**
     * The name is stored so that addStroke(int) can reuse the same nine-patch for the stroke.
     */
    public SuperTable_old(Skin ui, String backgroundNinePatchName, int borderSize) {
        super(ui);
        this.borderSize = borderSize;
        labelSkin = ui;
        textureAtlas = ui.getAtlas();
        this.backgroundNinePatchName = backgroundNinePatchName;

        NinePatch ninePatch = new NinePatch(textureAtlas.findRegion(backgroundNinePatchName), borderSize, borderSize, borderSize, borderSize);
        setBackground(new NinePatchDrawable(ninePatch));
        setTransform(true);
    }

    public String getBackgroundNinePatchName() {
        return backgroundNinePatchName;
    }

    public void setBackgroundNinePatchName(String backgroundNinePatchName) {
        this.backgroundNinePatchName = backgroundNinePatchName;
    }

    // add a stroke image for your table
    private int strokeSize;
    /**
     * With no nine-patch name set, this prints a stack trace and returns null instead of throwing.
     */
    public Image addStroke(int strokeSize) {
        if (backgroundNinePatchName == null) {
            try {
                throw new IllegalAccessException(ERROR_BACKGROUND_NINEPATCH_NAME_NOT_SET);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return addStroke(backgroundNinePatchName, strokeSize, borderSize);
    }

    /**
     * strokeSize is an int, so scaling truncates: 5 * 1.5 = 7.5 becomes 7. The stroke is the
     * table's size plus strokeSize on every side, so a 200x100 table with stroke 7 gives a 214x114
     * image. Call it after the table has its size; later setSize calls keep the stroke in step.
     */
    public Image addStroke(String ninePatchName, int strokeSize, int borderSize) {
        if (!cancelAutoResize) strokeSize *= resizeConstant;

        this.strokeSize = strokeSize;
        NinePatch ninePatch = new NinePatch(textureAtlas.findRegion(ninePatchName), borderSize, borderSize, borderSize, borderSize);
        strokeImage = new Image(ninePatch);
        strokeImage.setSize(getWidth() + strokeSize * 2, getHeight() + strokeSize * 2);
        strokeImage.setOrigin(Align.center);
        strokeImage.setColor(Color.BLACK);
        setPosition(getX(), getY()); // recalculate position
        return strokeImage;
    }

    /**
     * The nine-patch border inset is set equal to the stroke size.
     */
    public Image addStroke(String ninePatchName, int strokeSize) {
        return addStroke(ninePatchName, strokeSize, strokeSize);
    }

    public void setBehindDarkOverlay(boolean behind) {
        // After build, the group is what sits on the stage, so its z-index is the one compared
        // with the overlay's.
        if (darkOverlay == null || darkOverlay.getStage() != getStage()) return; // if darkOverlay is null or not in world, then cant change zIndex
        if (group == null) setBehindDarkOverlay(this, behind);
        else setBehindDarkOverlay(group, behind);
    }

    private void setBehindDarkOverlay(Actor actor, boolean behind) {
        // && binds tighter than ||, so the actor moves to the overlay's index only when it is
        // above the overlay and behind is true, or below it and behind is false.
        if (behind && actor.getZIndex() > darkOverlay.getZIndex() || !behind && actor.getZIndex() < darkOverlay.getZIndex())
            actor.setZIndex(darkOverlay.getZIndex());
    }

    public void setStrokeImage(Image strokeImage) {
        this.strokeImage = strokeImage;
    }

    /**
     * Enabling makes a new overlay on each call; it is only put on a stage by show. Disabling
     * returns null.
     */
    public Image setEnableDarkOverlay(boolean enable) {
        if (enable) {
            createDarkOverlay();
        } else {
            if (darkOverlay != null) darkOverlay.remove();
            darkOverlay = null;
        }
        showDarkOverlay = enable;
        return darkOverlay;
    }

    @Override
    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        // Keeps the stroke and the background scaling about the same point as the table.
        if (strokeImage != null) strokeImage.setOrigin(alignment);
        if (backgroundImage != null) backgroundImage.setOrigin(alignment);
    }

    private void createDarkOverlay() {
        // Uses the skin atlas region "darkOverlay". Its size is the window size in pixels read at
        // creation time.
        darkOverlay = new Image(getSkin().getAtlas().createPatch("darkOverlay"));
        darkOverlay.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        darkOverlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickDarkOverlayToClose) {
                    hide();
                }
            }
        });
    }


    public Image getDarkOverlay() {
        return darkOverlay;
    }

    public boolean isClickDarkOverlayToClose() {
        return clickDarkOverlayToClose;
    }

    public void setClickDarkOverlayToClose(boolean clickDarkOverlayToClose) {
        this.clickDarkOverlayToClose = clickDarkOverlayToClose;
    }

    protected Image getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Replaces any earlier background image; it must be called before build to be part of the
     * group.
     */
    public Image backgroundImage(String texturePath) {
        TextureRegion textureRegion = textureAtlas.findRegion(texturePath);
        backgroundImage = new Image(textureRegion);
        if (!cancelAutoResize) resize(backgroundImage);
        return backgroundImage;
    }

    public void setBackgroundImage(Texture texture) {
        // Unlike backgroundImage(String), no auto-resize is applied here.
        backgroundImage = new Image(texture);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        halfWidth = getWidth() / 2;
        halfHeight = getHeight() / 2;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (backgroundImage != null) backgroundImage.setPosition(x, y);
        // Centres the stroke on the table: a 200x100 table at (50,50) with a 214x114 stroke puts
        // the stroke at (43,43).
        if (strokeImage != null)
            strokeImage.setPosition(getX() + halfWidth - strokeImage.getWidth() / 2, getY() + halfHeight - strokeImage.getHeight() / 2);
    }

    private Group group = null;
    /**
     * Call after the size, stroke and background are set, because the group's bounds are taken
     * from them here.
     */
    public void build() {
        // recalculate position of background and stroke
        setPosition(getX(), getY());

        // Create a group to put background and stroke into.
        group = new Group();

        // Configure and add each actor
        if (backgroundImage != null) group.addActor(backgroundImage);
        if (strokeImage != null) {
            group.addActor(strokeImage);
            group.addActor(this);
            // With the example above, the group sits at (43,43) with size 214x114, and the table
            // sits at (7,7) inside it.
            group.setBounds(getX() - strokeSize, getY() - strokeSize, strokeImage.getWidth(), strokeImage.getHeight());
            group.setSize(strokeImage.getWidth(), strokeImage.getHeight());
            // The group now stands where the table stood, so the table moves to group coordinates.
            setPosition(strokeSize, strokeSize);
        } else {
            group.addActor(this);
            group.setBounds(getX(), getY(), getWidth(), getHeight());
            group.setSize(getWidth(), getHeight());
            setPosition(0, 0);
        }

        // For scaling
        group.setOrigin(Align.center);

        // For don't touch parent in group
        group.setTouchable(Touchable.childrenOnly);

        // Transform lets scale actions on the group render; setOrigin also centres the stroke and
        // background origins.
        group.setTransform(true);
        setOrigin(Align.center);
    }

    /**
     * The cell is fixed to the actor's current unscaled size.
     */
    public Cell fixIntoTable(Table table, Actor actor) {
        Cell cell = table.add(actor);
        return cell.size(actor.getWidth(), actor.getHeight());
    }

    /**
     * A 100x40 actor at scale 0.5 gets a 50x20 cell.
     */
    public Cell addIntoTableWithScale(Table table, Actor actor) {
        Cell cell = table.add(actor);
        return cell.size(actor.getWidth() * actor.getScaleX(), actor.getHeight() * actor.getScaleY());
    }

    public Cell fixIntoTable(Actor actor) {
        Cell cell = this.add(actor);
        return cell.size(actor.getWidth(), actor.getHeight());
    }

    public Label label(String text) {
        // Font scale 1, then multiplied by resizeConstant unless auto-resize is cancelled.
        return label(text, 1);
    }
    public Label label(String text, float fontScale) {
        return label(text, "default", fontScale);
    }

    public ImageTextButton imageTextButton(String text, String styleName, float translateWidth, float translateHeight) {
        return imageTextButton(text, getSkin(), styleName, translateWidth, translateHeight);
    }

    /**
     * translateHeight becomes the label's font scale, and the button is packed around the label.
     * The size is then auto-resized and multiplied by translateWidth on both axes, so 1.2 turns
     * 100x40 into 120x48.
     */
    public ImageTextButton imageTextButton(String text, Skin skin, String styleName, float translateWidth, float translateHeight) {
        ImageTextButton imageTextButton = new ImageTextButton(text, skin, styleName);
        imageTextButton.setTransform(true);

        if (!cancelAutoResize) translateHeight *= resizeConstant;

        imageTextButton.setOrigin(Align.center);
        imageTextButton.getLabel().setOrigin(Align.center);
        imageTextButton.getLabel().setFontScale(translateHeight);
        imageTextButton.getLabel().setAlignment(Align.center);
        imageTextButton.getLabel().pack();
        imageTextButton.pack();

        if (!cancelAutoResize) resize(imageTextButton);
        resize(imageTextButton, translateWidth);
        return imageTextButton;
    }

    public ImageTextButton imageTextButton(String text, Skin skin, String styleName, float translateHeight) {
        return imageTextButton(text, skin, styleName, 1, translateHeight);
    }

    public ImageTextButton imageTextButton(String text, Skin skin, String styleName) {
        return imageTextButton(text, skin, styleName, 1, 1);
    }


    public Label label(String text, String styleName, float fontScale) {
        Label label = new Label(text, labelSkin, styleName);
        // fontScale 1 with resizeConstant 1.5 gives 1.5.
        label.setFontScale(cancelAutoResize?fontScale:fontScale*resizeConstant);
        label.pack();
        return label;
    }

    public Image image(String texturePath) {
        TextureRegion textureRegion = textureAtlas.findRegion(texturePath);
        Image image = new Image(textureRegion);
        if (!cancelAutoResize) resize(image);
        return image;
    }

    private void resize(Actor actor) {
        GC.setSizeRelativeToScreenRatio(actor, true, false);
    }

    private void resize(Actor actor, float scale) {
        // Both dimensions use the same factor, so the aspect ratio is kept.
        actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
    }

    public void setCancelAutoResize(boolean cancelAutoResize) {
        this.cancelAutoResize = cancelAutoResize;
    }

    public void result(int resultCode) {
        // implement this
    }

    public Table show(Stage stage, Action action) {
        // Once built, the group is shown so the stroke and background come along.
        if (group == null) return show(this, stage, action);
        else return show(group, stage, action);
    }

    private Table show(Actor table, Stage stage, Action action) {
        show = true;
        // Clearing actions cancels a running hide, including its pending removal; removing the
        // listener undoes the touch block that hide installs.
        table.clearActions();
        removeCaptureListener(ignoreTouchDown);

        // The overlay is added before the table so it sits beneath it.
        if (darkOverlay != null) stage.addActor(darkOverlay);
        stage.addActor(table);
        table.toFront();
        stage.cancelTouchFocus();
        stage.setKeyboardFocus(table);
        stage.setScrollFocus(table);
        if (action != null) table.addAction(Actions.sequence(action));
        // The centre uses the table's own size, not the group's, and is rounded to whole pixels: a
        // 200x100 table on an 800x480 stage is placed at (300,190).
        table.setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
        return this;
    }

    public Table show(Stage stage) {
        return show(stage, MyActions.dialogPopOut());
    }

    private static Action superBouncePopOut(float toSize, float bounceTime) {
        float halfBounceSize = toSize / 3;
        return Actions.sequence(bounce(toSize - halfBounceSize, bounceTime / 2), bounce(toSize - halfBounceSize - halfBounceSize, bounceTime /2));
    }

    private static Action bounce(float toSize, float bounceTime) {
        return Actions.sequence(Actions.scaleBy(-toSize, -toSize, bounceTime / 2f), Actions.scaleBy(toSize, toSize, bounceTime / 2f));
    }

    public boolean isShow() {
        return show;
    }

    public void hide(Action action) {
        if (group == null) hide_backEnd(this, action);
        else hide_backEnd(group, action);
    }

    /**
     * The touch-blocking listener is attached to this table even when the group is the actor being
     * hidden.
     */
    private void hide_backEnd(Actor actor, Action action) {
        show = false;
        if (darkOverlay != null) darkOverlay.remove();
        if (action != null) {
            addCaptureListener(ignoreTouchDown);
            applyHideLogic(actor, action);
        } else {
            actor.remove();
        }
    }

    /**
     * In order: the hide action runs, then the touch block is lifted, then the actor is removed
     * unless keepTableAfterHide is set.
     */
    private void applyHideLogic(Actor table, Action action) {
        table.addAction(
                Actions.sequence(
                        action,
                        Actions.removeListener(ignoreTouchDown, true, this),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (!keepTableAfterHide) table.remove();
                            }
                        })

                )
        );
    }

    /**
     * By default the actor shrinks to zero scale in 0.1 seconds; with keepTableAfterHide it stays
     * on the stage at scale 0.
     */
    public void hide() {
        hide(
                Actions.sequence(
                        Actions.scaleTo(0, 0, 0.1f)
                )
        );
    }

    public boolean isKeepTableAfterHide() {
        return keepTableAfterHide;
    }

    public void setKeepTableAfterHide(boolean keepTableAfterHide) {
        this.keepTableAfterHide = keepTableAfterHide;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        if (strokeImage != null) {
            strokeImage.setSize(width + strokeSize * 2, height + strokeSize * 2);
            setPosition(getX(), getY()); // recalculate position
        }
    }

    /**
     * Prints a stack trace and returns null if build has not been called.
     */
    public Group getBuildedGroup() {
        if (group == null) {
            try {
                throw new IllegalAccessException(ERROR_NOT_BUILT_BEFORE_USE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return group;
    }

    public void setToCenter(Stage stage) {
        // Unlike show, this does not round and it moves the table, not the built group.
        setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
    }

    /**
     * As a capture listener, this cancels each touch-down before children see it, so nothing
     * reacts while the hide animation plays.
     */
    protected InputListener ignoreTouchDown = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
}
