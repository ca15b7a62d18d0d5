/*
 * A scene2d Table that builds labels, buttons and images scaled by a screen ratio, and shows or
 * hides itself as a dialog on a Stage. The usual order is: size the table, optionally call
 * addStroke and backgroundImage, then build(), which wraps the background, stroke and table in one
 * Group. Once a group exists, show, hide and setBehindDarkOverlay move that group; before build()
 * they move the table itself. An optional darkOverlay table is added to the stage just before the
 * dialog so it dims what lies beneath. During an animated hide, the ignoreTouchDown capture
 * listener blocks touches on the table until the hide action ends.
 */
package com.brivator.shapeshift.revamp2;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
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
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.Function;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyActions;
import com.brivator.shapeshift.DefaultPack.MyClickListener;
import com.brivator.shapeshift.DefaultPack.MyDebugger;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperLabel;

public class SuperTable extends Table {

	private static final String ERROR_NOT_BUILT_BEFORE_USE = "Please build ur table before use this function";
	private static final String ERROR_BACKGROUND_NINEPATCH_NAME_NOT_SET = "Please set backgroundNinePatchName before using this function";
	/**
	 * Computed once when the class loads. Every auto-resize in this class multiplies by it.
	 */
	public static float gcRatio = GC.getScreenRatio(true, false);

	/**
	 * Scales with the ratio; with gcRatio 0.5 the padding is 25.
	 */
	public static float DEFAULT_PADDING = 50 * gcRatio;

	/**
	 * Kept current by sizeChanged; used to centre the stroke and in setToCenter(SuperActor).
	 */
	public float halfWidth, halfHeight;

	/**
	 * Hook run by the click listener that image(name, resultCode) attaches; empty here, so a
	 * subclass must override it to react to the code.
	 */
	public void result(int resultCode) {

	}

	private Image backgroundImage = null;
	SuperTable darkOverlay = null;
	private Image strokeImage = null;
	/**
	 * Nine-patch inset for addStroke(int); the three-argument constructor replaces it.
	 */
	private int borderSize = 10;
	private String backgroundNinePatchName = null;
	/**
	 * When true, the factory methods multiply sizes and font scales by gcRatio before returning
	 * the actor.
	 */
	private boolean autoResizeActor = true;
	private boolean autoSetSizeWhenFix = true;
	Function clickFunction;
	private boolean show;
	private int strokeSize;
	private boolean showDarkOverlay;
	boolean clickDarkOverlayToClose;
	SuperTable outerBox;

	/**
	 * Attached as a capture listener only while an animated hide runs. show() and the end of the
	 * hide sequence both remove it.
	 */
	protected InputListener ignoreTouchDown = new InputListener() {
		@Override
		// this method for : blocking event touchDown for lower Level table
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			event.cancel();
			return false;
		}
	};

	private boolean keepTableAfterHide;
	/**
	 * Null until build(); from then on the group, not the table, is what gets placed on the stage.
	 */
	private Group group = null;
	protected TextureAtlas textureAtlas;
	private Skin labelSkin;

	public SuperTable(Skin labelSkin) {
		super(labelSkin);
		textureAtlas = labelSkin.getAtlas();
		this.labelSkin = labelSkin;
	}

	public SuperTable(Skin labelSkin, String backgroundName) {
		super(labelSkin);
		this.labelSkin = labelSkin;
		textureAtlas = labelSkin.getAtlas();
		setBackground(labelSkin.getDrawable(backgroundName));
		// Transform is enabled so scale actions such as hide()'s shrink also draw the children
		// scaled.
		setTransform(true);
	}

	public SuperTable(Skin labelSkin, String backgroundNinePatchName, int borderSize) {
		super(labelSkin);
		this.borderSize = borderSize;
		this.labelSkin = labelSkin;
		textureAtlas = labelSkin.getAtlas();
		// With a null name the table gets no background and addStroke(int) cannot be used, but
		// transform is still enabled.
		if (backgroundNinePatchName != null) {
			this.backgroundNinePatchName = backgroundNinePatchName;
			NinePatch ninePatch = new NinePatch(textureAtlas.findRegion(backgroundNinePatchName), borderSize, borderSize, borderSize, borderSize);
			setBackground(new NinePatchDrawable(ninePatch));
		}
		setTransform(true);
	}

	public String getBackgroundNinePatchName() {
		return backgroundNinePatchName;
	}

	public void setBackgroundNinePatchName(String backgroundNinePatchName) {
		this.backgroundNinePatchName = backgroundNinePatchName;
	}

	/**
	 * With no nine-patch name set, this only prints a stack trace and returns null, adding no stroke.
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

		// Reuses the background nine-patch name and its border inset for the stroke, so the stroke
		// matches the background shape.
		return addStroke(backgroundNinePatchName, strokeSize, borderSize);
	}

	public Image addStroke(String name, int strokeSize, int borderSize) {
		// The compound assignment truncates to int, e.g. 10 * 0.55 gives 5.
		if (autoResizeActor) strokeSize *= gcRatio;
		this.strokeSize = strokeSize;
		NinePatch ninePatch = new NinePatch(textureAtlas.findRegion(name), borderSize, borderSize, borderSize, borderSize);
		strokeImage = new Image(ninePatch);
		// The stroke extends strokeSize past each edge: a 200x100 table with stroke 5 gives a
		// 210x110 image. It is not added to any parent here; build() adds it.
		strokeImage.setSize(getWidth() + 2 * strokeSize, getHeight() + 2 * strokeSize);
		strokeImage.setOrigin(Align.center);
		strokeImage.setColor(Color.BLACK);
		// Calls the overridden setPosition so the new stroke is centred on the table.
		setPosition(getX(), getY());
		return strokeImage;
	}

	public Image addStroke(String name, int strokeSize) {
		// The stroke thickness also serves as the nine-patch border inset.
		return addStroke(name, strokeSize, strokeSize);
	}

	public void setBehindDarkOverlay(boolean value) {
		// Does nothing without an overlay, or when the overlay is on another stage.
		if (darkOverlay == null || darkOverlay.getStage() != getStage()) return;
		if (group == null) {
			setBehindDarkOverlay(this, value);
		} else {
			setBehindDarkOverlay(group, value);
		}
	}

	private void setBehindDarkOverlay(Actor actor, boolean value) {
		// setZIndex takes the actor out and reinserts it at the overlay's index. With the overlay
		// at 3 and the actor at 5, the actor moves to 3 and the overlay shifts to 4, so the actor
		// ends up behind it. When value is false and the actor sits below, removing it first
		// shifts the overlay down one, so the actor lands in front.
		if (value && actor.getZIndex() > darkOverlay.getZIndex() || (!value && actor.getZIndex() < darkOverlay.getZIndex())) {
			actor.setZIndex(darkOverlay.getZIndex());

		}
	}

	public void setStrokeImage(Image strokeImage) {
		this.strokeImage = strokeImage;
	}

	public SuperTable setEnableDarkOverlay(boolean value) {
		// Each true call builds a new overlay. It is not put on a stage until show().
		if (value) {
			createDarkOverlay();
		} else {
			if (darkOverlay != null) darkOverlay.remove();
			darkOverlay = null;
		}
		showDarkOverlay = value;
		return darkOverlay;
	}

	@Override
	public void setOrigin(int origin) {
		// Keeps the stroke and background scaling around the same aligned point as the table.
		super.setOrigin(origin);
		if (strokeImage != null) strokeImage.setOrigin(origin);
		if (backgroundImage != null) backgroundImage.setOrigin(origin);
	}

	protected SuperTable createDarkOverlay(Function clicked) {
		// A "box" nine-patch tinted to 50% black and 1.1 times the game size, so it covers the
		// screen edges.
		darkOverlay = new SuperTable(getSkin(), "box", 5);
		darkOverlay.setColor(0, 0, 0, 0.5f);
		darkOverlay.setSize(GC.GAME_WIDTH * 1.1f, GC.GAME_HEIGHT * 1.1f);
		darkOverlay.setTouchable(Touchable.enabled);
		darkOverlay.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// A supplied function takes precedence over closing. clickDarkOverlayToClose is
				// read at click time, so it can be set after the overlay is created.
				if (clicked != null) {
					clicked.run();
				} else if (clickDarkOverlayToClose) {
					darkOverlay.hide();
					hide();
				}
			}
		});
		return darkOverlay;
	}

	protected SuperTable createDarkOverlay() {
		return createDarkOverlay(null);
	}

	public SuperTable getDarkOverlay() {
		return darkOverlay;
	}

	public void setClickDarkOverlayToClose(boolean clickDarkOverlayToClose) {
		this.clickDarkOverlayToClose = clickDarkOverlayToClose;
	}

	protected Image getBackgroundImage() {
		return backgroundImage;
	}

	public Image backgroundImage(String name) {
		// The image follows the table's bottom-left corner through setPosition. build() adds it
		// first, so it draws beneath the stroke and the table.
		backgroundImage = new Image(textureAtlas.findRegion(name));
		if (autoResizeActor) resize(backgroundImage);
		return backgroundImage;
	}

	public void setBackgroundImage(Texture texture) {
		// A texture background is not resized by the screen ratio.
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
		// Centres the stroke on the table: a table at (100,50) sized 200x100 with a 210x110 stroke
		// puts the stroke at (95,45).
		if (strokeImage != null) strokeImage.setPosition(getX() + halfWidth - strokeImage.getWidth() / 2, getY() + halfHeight - strokeImage.getHeight() / 2);

	}

	public void build() {
		// Re-centres the stroke at the current position before the group takes its bounds from it.
		setPosition(getX(), getY());
		group = new Group();
		// Order of addActor is draw order: background, then stroke, then the table on top.
		if (backgroundImage != null) group.addActor(backgroundImage);
		if (strokeImage != null) {
			group.addActor(strokeImage);
			group.addActor(this);
			// Continuing the example, the group sits at (95,45), sized 210x110, and the table
			// moves to (5,5) inside it.
			group.setBounds(getX() - strokeSize, getY() - strokeSize, strokeImage.getWidth(), strokeImage.getHeight());
			group.setSize(strokeImage.getWidth(), strokeImage.getHeight());
			// The group now stands where the table stood, so the table moves to group coordinates.
			setPosition(strokeSize, strokeSize);
		} else {
			group.addActor(this);
			// Without a stroke the group takes exactly the table's bounds and the table sits at
			// its origin.
			group.setBounds(getX(), getY(), getWidth(), getHeight());
			group.setSize(getWidth(), getHeight());
			setPosition(0, 0);
		}

		group.setOrigin(Align.center);
		// The group itself takes no hits; touches reach only its children.
		group.setTouchable(Touchable.childrenOnly);
		group.setTransform(true);
		setOrigin(Align.center);
	}

	public Cell fixIntoTable(Table table, Actor actorToFix) {
		// Grows the table only as needed to fit the actor, then reserves a cell of the actor's
		// unscaled size.
		if (autoSetSizeWhenFix) checkResize(actorToFix, table);
		return table.add(actorToFix).size(actorToFix.getWidth(), actorToFix.getHeight());
	}

	public Cell addIntoTableWithScale(Table table, Actor actorToFix) {
		// Reserves the actor's visual size: 100x40 at scale 1.5 gets a 150x60 cell.
		return table.add(actorToFix).size(actorToFix.getWidth() * actorToFix.getScaleX(), actorToFix.getHeight() * actorToFix.getScaleY());
	}

	public Cell fix(Actor actor) {
		return fixIntoTable(this, actor);
	}

	public Cell beside(Actor actor) {
		// Widens the table by the actor's width first, so actors added in a row add up their
		// widths.
		setWidth(getWidth() + actor.getWidth());
		return fix(actor);
	}

	public Label label(String text) {
		return label(text, 1f);
	}

	public Label label(String text, float scale) {
		return label(text, "default", scale);
	}

	public ImageTextButton imageTextButton(String text, String styleName, float scale, float fontScale) {
		return imageTextButton(text, getSkin(), styleName, scale, fontScale);
	}

	public ImageTextButton imageTextButton(String text, Skin textureFrom, String styleName, float scaleButton, float fontScale) {
		ImageTextButton button = new ImageTextButton(text, textureFrom, styleName);
		button.setTransform(true);
		// Font and button sizes both use the ratio. The label is packed before the button so the
		// button fits the scaled text.
		if (autoResizeActor) fontScale *= gcRatio;
		button.setOrigin(Align.center);
		button.getLabel().setOrigin(Align.center);
		button.getLabel().setFontScale(fontScale);
		button.getLabel().setAlignment(Align.center);
		button.getLabel().pack();
		button.pack();
		if (autoResizeActor) resize(button);
		// Applied whether or not auto-resize is on: a button packed to 100x40 with scaleButton 1.5
		// becomes 150x60.
		resize(button, scaleButton);

		return button;
	}

	public ImageTextButton imageTextButton(String text, Skin textureFrom, String styleName, float fontScale) {
		return imageTextButton(text, textureFrom, styleName, 1f, fontScale);
	}

	public ImageTextButton imageTextButton(String text, Skin textureFrom, String styleName) {
		return imageTextButton(text, textureFrom, styleName, 1f, 1f);

	}

	public Label label(String text, String style, float scale) {
		// Uses labelSkin, the skin given to the constructor, so the style name must exist there.
		Label label = new Label(text, labelSkin, style);
		// Scale 0.8 with gcRatio 0.5 gives a font scale of 0.4; pack() then fits the label to the
		// text.
		if (autoResizeActor) scale *= gcRatio;
		label.setFontScale(scale);
		label.pack();
		return label;
	}

	public SuperLabel superLabel(String text) {
		return superLabel(text,"default", 1f);
	}
	public SuperLabel superLabel(String text, float scale) {
		return superLabel(text,"default", scale);
	}
	public SuperLabel superLabel(String text, String style, float scale) {
		// SuperLabel receives the scale already multiplied by the ratio.
		if (autoResizeActor) scale *= gcRatio;
		return new SuperLabel(text, labelSkin, style, scale);
	}

	public Image image(String name) {
		Image image = new Image(textureAtlas.findRegion(name));
		if (autoResizeActor) resize(image);
		return image;
	}

	public Image image(String name, Runnable eventAfterClick) {
		return image(name, eventAfterClick, AB.SOUND_CLICK);
	}

	public Image image(String name, Runnable eventAfterClick, Sound sound) {
		Image image = new Image(textureAtlas.findRegion(name));
		if (autoResizeActor) resize(image);
		image.addListener(new MyClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The sound plays before the callback; a null sound means a silent click.
				if (sound != null) sound.play(AB.soundVolume);
				eventAfterClick.run();
			}
		});
		return image;
	}

	public Image image(String name, int resultCode) {
		Image image = new Image(textureAtlas.findRegion(name));
		if (autoResizeActor) resize(image);
		image.addListener(new MyClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Passes the code to the result hook, which subclasses override.
				result(resultCode);
			}
		});
		return image;
	}

	protected SuperActor superActor(String baseName) {
		return superActor(baseName, null);
	}

	protected SuperActor superActor(String baseName, Function clickFunction) {
		return superActor(baseName, clickFunction, AB.SOUND_CLICK);
	}

	protected SuperActor superActor(String baseName, Function clickFunction, Sound sound) {
		SuperActor actor = new SuperActor(textureAtlas);
		actor.setDisplayFrame(baseName);
		// SuperActor does its own resizing, whatever autoResizeActor says. A click listener is
		// attached only when a function is given.
		actor.deepResize();
		if (clickFunction != null) actor.powerListenClick(clickFunction, sound);
		return actor;
	}
	public boolean isAutoResizeActor() {
		return autoResizeActor;
	}

	protected void resize(Actor actor) {
		GC.setSizeRelativeToScreenRatio(actor, true, false);
	}

	protected void resize(Actor actor, float scale) {
		// Multiplies the current size, so repeated calls compound.
		actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
	}

	public void setAutoResizeActor(boolean autoResizeActor) {
		this.autoResizeActor = autoResizeActor;
	}

	public Table show(Stage stage, Action action) {
		if (group == null) {
			return show(this, stage, action);
		} else {
			return show(group, stage, action);
		}
	}

	private Table show(Actor actor, Stage stage, Action action) {
		show = true;
		// Clears pending actions, such as an unfinished hide that would remove the actor, and
		// lifts the touch block so the dialog is usable at once.
		actor.clearActions();
		removeCaptureListener(ignoreTouchDown);
		// The overlay is added first, so the actor sits above it.
		if (darkOverlay != null) stage.addActor(darkOverlay);
		stage.addActor(actor);
		actor.toFront();
		stage.cancelTouchFocus();
		stage.setKeyboardFocus(actor);
		stage.setScrollFocus(actor);
		if (action != null) {
			actor.addAction(Actions.sequence(action));
		}
		// Centres using the table's size, not the group's. A 600x400 table on a 1080x1920 stage
		// goes to (240,760).
		actor.setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
		return this;
	}

	public Table show(Stage stage) {
		return show(stage, MyActions.dialogPopOut());
	}

	private static Action superBouncePopOut(float totalSize, float externalTime) {
		// With totalSize 0.3 and time 0.4, the two bounces are 0.2 and 0.1 deep, each lasting
		// 0.2s.
		float bounceStep = totalSize / 3;
		float size1 = totalSize - bounceStep;
		float size2 = size1 - bounceStep;
		externalTime /= 2;
		return Actions.sequence(bounce(size1, externalTime), bounce(size2, externalTime));
	}

	private static Action bounce(float size, float externalTime) {
		float internalTime = externalTime / 2;
		// Shrinks and grows by the same amount, so the scale returns to where it started.
		return Actions.sequence(Actions.scaleBy(-size, -size, internalTime), Actions.scaleBy(size, size, internalTime));
	}

	public boolean isShow() {
		return show;
	}

	public void hide(Action action) {
		if (group == null) {
			hide_backEnd(this, action);
		} else {
			hide_backEnd(group, action);
		}

	}

	/**
	 * The overlay goes at once. With no action, the actor is removed at once, even if
	 * keepTableAfterHide is set. With an action, touches stay blocked until the action ends.
	 */
	private void hide_backEnd(Actor actorRemove, Action action) {
		show = false;
		if (darkOverlay != null) darkOverlay.remove();
		if (action != null) {
			// The block sits on the table itself, so it cancels touchDown for the table and all
			// its children.
			addCaptureListener(ignoreTouchDown);
			applyHideLogic(actorRemove, action);
		} else {
			actorRemove.remove();
		}

	}

	private void applyHideLogic(Actor actorRemove, Action action) {
		// Runs in order: the hide animation, then removal of the touch block, then removal from
		// the stage unless keepTableAfterHide is set. With keep set, the actor stays in its end
		// state, e.g. scale 0.
		actorRemove.addAction(Actions.sequence(action, Actions.removeListener(ignoreTouchDown, true, this), Actions.run(new Runnable() {
			public void run() {
				if (!keepTableAfterHide) {
					actorRemove.remove();
				}
			}
		})));
	}

	public void hide() {
		// Shrinks to zero over 0.1s; this depends on transform being enabled to affect children.
		hide(Actions.sequence(Actions.scaleTo(0, 0, 0.1f)));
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
			// Keeps the stroke 2*strokeSize larger than the table and re-centred after every
			// resize.
			strokeImage.setSize(width + 2 * strokeSize, height + 2 * strokeSize);
			setPosition(getX(), getY());
		}
	}

	public Group getBuildedGroup() {
		// Before build() this only prints a stack trace and returns null.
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
		// Moves the table itself, even after build() has placed it inside a group.
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
	}

	private void checkResize(Actor actor, Table table) {
		// Only grows the table, never shrinks it.
		if (actor.getWidth() > table.getWidth()) table.setWidth(actor.getWidth());
		if (actor.getHeight() > table.getHeight()) table.setHeight(actor.getHeight());
	}

	public boolean isAutoSetSizeWhenFix() {
		return autoSetSizeWhenFix;
	}

	public void setAutoSetSizeWhenFix(boolean autoSetSizeWhenFix) {
		this.autoSetSizeWhenFix = autoSetSizeWhenFix;
	}

	protected void d(String text) {
		MyDebugger.d(text);
	}

	protected int random(int min, int max) {
		return MathUtils.random(min, max);
	}

	protected float random(float min, float max) {
		return MathUtils.random(min, max);
	}

	public void setToCenter(SuperTable table) {
		// Treats the other table's position as sharing this table's parent coordinates;
		// centerInside instead assumes that table is the parent.
		setPosition(table.getX() + (table.getWidth() - getWidth()) / 2, table.getY() + (table.getHeight() - getHeight()) / 2);
	}

	public void centerInside(SuperTable table) {
		setPosition((table.getWidth() - getWidth()) / 2, (table.getHeight() - getHeight()) / 2);
	}

	public void details() {
		MyDebugger.d("w : " + this.getWidth() + ", h: " + this.getHeight() + ",x: " + this.getX() + ",y: " + this.getY());
	}

	protected SuperTable createOuterNinePatchBox(String nineBoxName, float width, float height, int borderSize) {
		outerBox = new SuperTable(getSkin(), nineBoxName, borderSize);
		// The size is divided by the ratio and then scaled back, so borders draw scaled while the
		// footprint equals the request: width 400 at ratio 0.5 becomes an 800-wide box shown at
		// 400.
		outerBox.setSize(width / gcRatio, height / gcRatio);
		outerBox.setScale(gcRatio);
		// Added as a plain child, not a cell, so table layout does not place it.
		addActor(outerBox);
		return outerBox;
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		if (outerBox != null) {
			// Keeps the outer box tinted along with the table.
			outerBox.setColor(color);
		}
	}

	public SuperTable createOuterNinePatchBox(String nineBoxName, int borderSize) {
		return createOuterNinePatchBox(nineBoxName, getWidth(), getHeight(), borderSize);
	}

	public SuperTable getOuterBox() {
		return outerBox;
	}

	public void setClickFunction(Function clickFunction) {
		this.clickFunction = clickFunction;
	}

	public Function getClickFunction() {
		return clickFunction;
	}

	public MyClickListener powerListenClick(Function function) {
		return powerListenClick(function, AB.SOUND_CLICK);
	}

	public MyClickListener powerListenClick(Function function, Sound sound) {
		// The listener reads the field when clicked, so a later setClickFunction changes its
		// behaviour. Each call adds another listener that reads the same field.
		setClickFunction(function);
		MyClickListener listener = new MyClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The function runs before the sound and before the base click handling.
				if (getClickFunction() != null) getClickFunction().run();
				if (sound != null) {
					sound.play(AB.soundVolume);
				}
				super.clicked(event, x, y);
			}
		};
		addListener(listener);
		return listener;
	}

	public ClickListener powerListenTouchDown(Function function) {
		return powerListenTouchDown(function, AB.SOUND_CLICK);
	}

	public ClickListener powerListenTouchDown(Function touchDown, Sound sound) {
		ClickListener listener = new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Fires on press rather than release; returning the base result keeps
				// ClickListener's press tracking working.
				touchDown.run();
				if (sound != null) sound.play(AB.soundVolume);
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		addListener(listener);
		return listener;
	}

	public void setToCenter(SuperActor actor) {
		// Matches centres using the cached halves of both actors.
		setPosition(actor.getX() + actor.halfWidth - halfWidth, actor.getY() + actor.halfHeight - halfHeight);
	}

	protected SuperTable detailRow(SuperTable key, String value) {
		// The value label is drawn at 0.8 scale.
		return detailRow(key, label(value, 0.8f));
	}

	protected SuperTable detailRow(String key, String value) {
		return detailRow(label(key), label(value));
	}

	protected SuperTable detailRow(String key, String value, float scale) {
		return detailRow(label(key, scale), label(value, scale));
	}

	protected SuperTable detailRow(String key, Actor value, float scale) {
		return detailRow(label(key, scale), value);
	}

	protected SuperTable detailRow(Actor key, Actor value) {
		return detailRow(key, value, DEFAULT_PADDING);
	}

	protected SuperTable detailRow(Actor key, Actor value, float padding) {
		SuperTable detailTable = new SuperTable(getSkin());
		// The key cell expands, pushing the value to the right edge.
		detailTable.fix(key).expand().left().padLeft(padding);
		detailTable.add(value).right().padRight(padding);
		// The row takes this table's current width, so size the parent before adding rows.
		detailTable.setWidth(getWidth());
		return detailTable;
	}

	public void deepResize() {
		// Sizes this table by the screen ratio.
		resize(this);
	}


	public SuperTable superTable() {
		// A blank child table sharing this table's skin.
		return new SuperTable(getSkin());
	}

}
