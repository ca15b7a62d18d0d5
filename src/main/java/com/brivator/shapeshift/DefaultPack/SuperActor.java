/*
 * Draws one texture region, either a fixed frame or the current frame of a looping atlas
 * animation, optionally through a custom shader. It also carries the geometry used for hit,
 * overlap and placement tests. The constructors attach the actor to a stage or to a group, and
 * that choice sets whether draw checks screen bounds and whether the circle boundary follows the
 * actor. act advances elapseTime and chooses the frame, then draw paints it. positionChanged and
 * sizeChanged keep the circle centre and the cached half sizes up to date. The polygon boundary
 * must be built explicitly before any polygon test, and click handling pairs a stored callback
 * with a listener that plays a sound.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class SuperActor extends Group {

    /**
     * Half of the unscaled width and height, recomputed only in sizeChanged; every centre, circle
     * and centring helper uses them, so scale never affects those results.
     */
    public float halfWidth, halfHeight;

    /**
     * Run by click(); a null value makes click() a no-op.
     */
    Function clickFunction;
    /**
     * Animation state time in seconds, advanced by act on every frame even while paused; only
     * setAnimation (with a different animation) and setElapseTime reset it.
     */
    protected float elapseTime;
    /**
     * Filled by every constructor from GC.getScreenRatio(true, false).
     */
    public float gcRatio;
    /**
     * Needed by the click-coordinate conversions; the atlas/stage constructor stores it even when
     * null.
     */
    Stage stage;
    String fragmentShaderCode;
    /**
     * Null means the batch keeps its default shader; setShader replaces it and dispose releases
     * it.
     */
    ShaderProgram shaderProgram = null;
    protected boolean landed;

    /**
     * Circle centre in parent coordinates, synced to the actor centre only while parentGroup is
     * null; sync calls set() on whatever vector is stored here, including one passed to
     * setImageBoundaryCenter.
     */
    Vector2 imageBoundaryCenter = new Vector2();

    /**
     * Circle boundary
     * Radius that creates circle shape at given imageBoundaryCenter.
     * Used only when SuperActor has no parent group
     */
    float imageBoundaryRadius;
    /**
     * These offsets shift the circle used by drawDebug and isHitWithinCircleBoundary; the
     * automatic sync never changes them.
     */
    float imageBoundaryCenterXAdjustment;
    float imageBoundaryCenterYAdjustment;

    /**
     * Non-null only after a Group constructor; it turns off circle syncing, makes circle hit tests
     * return false and makes the click-coordinate methods return their cached vectors unchanged.
     */
    Group parentGroup = null;

    int debugGeneralCounter;
    /**
     * Both vectors are reused and returned by the click-coordinate getters, so callers share them
     * and the next call overwrites them.
     */
    Vector2 stageClickCoordinate = new Vector2();
    Vector2 localClickCoordinate = new Vector2();
    /**
     * centerPos = imageBoundaryCenterPos
     */
    Vector2 centerPos = new Vector2();
    /**
     * Added to imageBoundaryRadius on every circle test; sizeChanged resets the radius but leaves
     * this value alone.
     */
    float circleBoundaryRadiusAdjustment;
    /**
     * Required by changeDisplayFrame(String), setDisplayFrame(String) and
     * createAnimationFromAtlas; it stays null for the Texture and TextureRegion constructors, so
     * those calls throw NullPointerException there.
     */
    protected TextureAtlas textureAtlas;
    boolean unfollowBodyPosition;

    /**
     * Offsets applied only where draw places the frame; bounds, centre and hit tests ignore them.
     */
    float adjustWidthRelativeToBody;
    float adjustHeightRelativeToBody;

    static final int DRAW_SAME_SIZE_REGION = 1;
    static final int DRAW_DIFF_SIZE_REGION = 2;

    float firstFrameHeight;
    boolean debugCircle;
    /**
     * While non-null and not paused, act overwrites displayFrame on every frame, so a frame set by
     * changeDisplayFrame lasts only until the next act.
     */
    Animation<TextureRegion> animation = null;
    TextureRegion displayFrame = null;
    boolean useSameSizeRegion;
    float moveSpeed;
    boolean readyMoveBody;
    /**
     * Null until setBoundaryRectangle or setBoundaryPolygon runs; its vertices are local, with
     * (0,0) at the actor's bottom-left corner.
     */
    private Polygon boundaryPolygon;
    private int drawType = DRAW_SAME_SIZE_REGION;
    /**
     * When true, draw skips the on-screen check; the group constructors and the stage constructors
     * given a null stage set it, while the TextureRegion constructor leaves it false.
     */
    private boolean cancelFixScreenDraw;
    boolean pauseAnimation;
    boolean drawParentAtBack ;
    String vertexShaderCode;

    boolean alwaysDrawCenterToBody;




    /**
     * The parentGroup assignment comes after setDisplayFrame, so the sizeChanged fired by that
     * resize still sees a null parentGroup and sets the circle once from the texture size at
     * (0,0). After that the circle stops following the actor. The group must be non-null.
     */
    public SuperActor(Texture texture, Group group) {
        setDisplayFrame(new TextureRegion(texture));
        this.parentGroup = group;
        parentGroup.addActor(this);
        gcRatio = GC.getScreenRatio(true, false);
        cancelFixScreenDraw = true;

    }

    /**
     * A null stage leaves the actor detached with the screen-bounds check off.
     */
    public SuperActor(Texture texture, Stage stage) {

        setDisplayFrame(new TextureRegion(texture));
        if (stage != null) {
            stage.addActor(this);
            this.stage = stage;
        } else {
            cancelFixScreenDraw = true;
        }
        gcRatio = GC.getScreenRatio(true, false);
    }

    /**
     * Releases only the shader; textures and the atlas are left to their owners.
     */
    public void dispose() {
        if (shaderProgram != null) shaderProgram.dispose();
    }

    /**
     * Builds a looping animation from the atlas regions named regionName and makes it current, but
     * unlike setAnimation it does not reset elapseTime. With inheritPic set, the actor is resized
     * to the first frame's pixel size.
     */
    public Animation<TextureRegion> createAnimationFromAtlas(String regionName, float frameDuration, boolean inheritPic) {
        // Zeroing the offsets makes the new animation draw exactly at the actor's position.
        adjustWidthRelativeToBody = adjustHeightRelativeToBody = 0;

        animation = new Animation(frameDuration, textureAtlas.findRegions(regionName));
        if (inheritPic) {
            setSize(animation.getKeyFrame(0).getRegionWidth(), animation.getKeyFrame(0).getRegionHeight());
            firstFrameHeight = animation.getKeyFrames()[0].getRegionHeight();
        }
        animation.setPlayMode(Animation.PlayMode.LOOP);
        return animation;
    }

    public void setAnimationPlayMode(Animation.PlayMode playMode) {
        if (animation != null)
            animation.setPlayMode(playMode);
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    /**
     * Passing the animation already in use keeps its time, so it does not rewind; a different one
     * starts from frame 0. The pause flag is left as it is.
     */
    public void setAnimation(Animation<TextureRegion> animation) {
        if (this.animation != animation) {
            this.animation = animation;
            elapseTime = 0;
        }
    }

    public TextureRegion getDisplayFrame() {
        return displayFrame;
    }

    /**
     * Resizes the actor to the region's pixel size; a null region keeps the old size, and draw
     * then paints nothing.
     */
    public void setDisplayFrame(TextureRegion displayFrame) {
        this.displayFrame = displayFrame;
        if (this.displayFrame != null) {
            setSize(displayFrame.getRegionWidth(), displayFrame.getRegionHeight());
        }
    }

    /**
     * TextureAtlas.findRegion returns null for an unknown name, and the resize line then throws
     * NullPointerException.
     */
    public void setDisplayFrame(String frame) {
        changeDisplayFrame(frame);
        setSize(displayFrame.getRegionWidth(), displayFrame.getRegionHeight());
    }

    /**
     * Does not resize, so the region is stretched to the actor's current size.
     */
    public void changeDisplayFrame(String frame) {
        displayFrame = textureAtlas.findRegion(frame);
    }

    public void changeDisplayFrame(TextureRegion frame) {
        this.displayFrame = frame;
    }

    /**
     * Pausing stops act from replacing the chosen frame. Because elapseTime keeps counting,
     * unpausing jumps to the frame for the full elapsed time.
     */
    public void useThisFrame(TextureRegion frame) {
        changeDisplayFrame(frame);
        setPauseAnimation(true);
    }

    /**
     * key indexes the key frame array directly; a value outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public void useThisFrame(int key) {
        TextureRegion frame = animation.getKeyFrames()[key];
        useThisFrame(frame);
    }

    public boolean isPauseAnimation() {
        return pauseAnimation;
    }

    public void setPauseAnimation(boolean pauseAnimation) {
        this.pauseAnimation = pauseAnimation;
    }

    @Override
    public void act(float delta) {
        // Actions and children act before the frame is picked, so an action that swaps the
        // animation takes effect in the same frame.
        super.act(delta);
        elapseTime += delta;
        if (animation != null && !pauseAnimation) {
            displayFrame = animation.getKeyFrame(elapseTime);
        }
    }

    public void setDrawParentAtBack(boolean drawParentAtBack) {
        this.drawParentAtBack = drawParentAtBack;
    }
    public SuperActor(TextureAtlas atlas, Group group) {
        this(atlas);
        this.parentGroup = group;
        this.parentGroup.addActor(this);
    }

    public SuperActor(TextureAtlas atlas) {
        this(atlas, (Stage) null);

    }

    public SuperActor(TextureRegion region) {
        setDisplayFrame(region);
        gcRatio = GC.getScreenRatio(true, false);
    }

    public SuperActor(TextureAtlas textureAtlas, Stage stage) {
        this.textureAtlas = textureAtlas;
        this.stage = stage;

        if (stage != null) {
            stage.addActor(this);

        } else {
            cancelFixScreenDraw = true;
        }

        gcRatio = GC.getScreenRatio(true, false);
    }

    public SuperActor(Stage stage) {
        this((TextureAtlas) null,stage);
    }

    public SuperActor toFrontOf(Actor actor) {
        // Each pass sends this actor to the end of the parent's children and checks again.
        // Example: at index 2 with the other actor at 5, toFront moves this to the end and shifts
        // the other actor down to 4, so the recursion stops.
        if (actor.getZIndex() > getZIndex()) {
            toFront();
            toFrontOf(actor);
        }

        return this;
    }

    public SuperActor toBackOf(Actor actor) {
        // Steps down one index per call. Example: this at 5 and the other at 2 gives 4, then 3,
        // then 2, which pushes the other actor to 3 and ends with this directly behind it.
        if (actor.getZIndex() < getZIndex()) {
            setZIndex(getZIndex() - 1);
            toBackOf(actor);
        }

        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shaderProgram != null) {
            onShaderBeforeSet();
            batch.setShader(shaderProgram);
            // The shader stays bound through the children's draw as well, until it is reset below.
            onShaderRunning();
        }

        // Group.draw renders the children here, so by default they are drawn first and this
        // actor's own frame is painted over them. With drawParentAtBack set, the frame goes first
        // and the children end up on top.
        if (!drawParentAtBack) super.draw(batch, parentAlpha);
        Color color = getColor();
        // Tints the frame and multiplies its alpha by the parent's, so disappear or setOpacity
        // fade only this frame, not the children.
        batch.setColor(color.r, color.g, color.b, parentAlpha * color.a);
        // Stage-attached actors are drawn only while isShowTime_fixScreen holds.
        if (isVisible() && (isShowTime_fixScreen() || cancelFixScreenDraw)) {
            if (displayFrame != null) {
                // Drawn at the position plus the adjustment offsets, rotated and scaled about the
                // origin, and stretched to the actor's unscaled size.
                batch.draw(displayFrame, getX() + adjustWidthRelativeToBody,
                        getY() + adjustHeightRelativeToBody, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            }
        }
        if (drawParentAtBack) super.draw(batch, parentAlpha);
        if (shaderProgram != null) {
            batch.setShader(null);
        }

    }

    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
        // The circle shows only for standalone actors whose effective radius exceeds 0.1, and the
        // colour is set back to green afterwards.
        if (debugCircle && imageBoundaryRadius + circleBoundaryRadiusAdjustment > 0.1f && parentGroup == null) {
            shapes.setColor(Color.RED);
            shapes.circle(imageBoundaryCenter.x + imageBoundaryCenterXAdjustment, imageBoundaryCenter.y + imageBoundaryCenterYAdjustment,
                    imageBoundaryRadius + circleBoundaryRadiusAdjustment);
            shapes.setColor(Color.GREEN);
        }
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        if (parentGroup == null) {
            // The centre uses the unscaled half size: an 80x40 actor at (10,20) gets centre
            // (50,40).
            float centerX = getX() + halfWidth;
            float centerY = getY() + halfHeight;
            imageBoundaryCenter.set(centerX, centerY);
            centerPos.set(centerX, centerY);
        }
    }

    public void setAdjustHeightRelativeToBody(float adjustHeightRelativeToBody) {
        this.adjustHeightRelativeToBody = adjustHeightRelativeToBody;
    }

    public void setAdjustWidthRelativeToBody(float adjustWidthRelativeToBody) {
        this.adjustWidthRelativeToBody = adjustWidthRelativeToBody;
    }

    /**
     * Returns amount points on an ellipse centred at (0,0) whose axes are the scaled size; 6.28f
     * stands for a full turn. Example: amount 4 with a 100x50 scaled size gives about (50,0),
     * (0,25), (-50,0), (0,-25). Unlike setBoundaryPolygon, these points are not shifted to the
     * bottom-left corner.
     */
    public float[] getBodyShapeVertices(int amount) {
        float aw = getWidth() * getScaleX();

        float ah = getHeight() * getScaleY();

        float[] vertices = new float[2 * amount];
        for (int i = 0; i < amount; i++) {
            vertices[2 * i] = aw / 2 * MathUtils.cos(i * 6.28f / amount);
            vertices[2 * i + 1] = ah / 2 * MathUtils.sin(i * 6.28f / amount);
        }

        return vertices;
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    protected void setReadyMoveBody(boolean readyMoveBody) {
        this.readyMoveBody = readyMoveBody;
    }

    public void flipAnimation() {
        // Flips the key-frame region objects in place, so anything else holding the same objects
        // flips too; calling twice restores them.
        TextureRegion[] regions = animation.getKeyFrames();
        for (TextureRegion region : regions) {
            region.flip(true, false);
        }
    }

    public void flipAnimation(boolean x, boolean y) {
        TextureRegion[] regions = animation.getKeyFrames();
        for (TextureRegion region : regions) {
            region.flip(x, y);
        }
    }

    public void flipRegion(boolean x, boolean y) {
        // Flips the current frame object in place; during an animation that object is one of the
        // key frames.
        displayFrame.flip(x, y);
    }

    /**
     * Returns a new animation of horizontally flipped copies with the same frame duration and play
     * mode; the source animation and this.animation stay as they were.
     */
    public Animation createFlipAnimation(Animation<TextureRegion> animation) {
        TextureRegion[] region_ = new TextureRegion[animation.getKeyFrames().length];
        int i = 0;
        for (TextureRegion region : animation.getKeyFrames()) {
            region_[i] = createFlipRegion(region, true, false);
            i++;
        }
        Animation anim = new Animation(animation.getFrameDuration(), region_);
        anim.setPlayMode(animation.getPlayMode());
        return anim;
    }

    public float getAdjustHeightRelativeToBody() {
        return adjustHeightRelativeToBody;
    }

    public float getAdjustWidthRelativeToBody() {
        return adjustWidthRelativeToBody;
    }

    public void setSizeWithScale(float augmenter) {
        // The size grows from the bottom-left corner and the origin moves to the new centre.
        // Example: 100x50 with 2 becomes 200x100, with origin (100,50).
        setSize(getWidth() * augmenter, getHeight() * augmenter);
        setOrigin(Align.center);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public boolean isShowTime_fixScreen() {
        // True when the unscaled rectangle overlaps the device area from (0,0) to
        // (GC.REAL_DEVICE_WIDTH, GC.REAL_DEVICE_HEIGHT); touching an edge alone counts as off
        // screen.
        return getY() < GC.REAL_DEVICE_HEIGHT && getY() + getHeight() > 0
                && getX() + getWidth() > 0
                && getX() < GC.REAL_DEVICE_WIDTH;
    }

    public void listDetails() {
        Gdx.app.log("position list", "x_" + getX() + "_y_" + getY() + "_w_" + getWidth() + "_h_" + getHeight());
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public boolean isUseSameSizeRegion() {
        return useSameSizeRegion;
    }

    public void setActorSizeForDrawing(boolean actorSizeForDrawing) {
        this.useSameSizeRegion = actorSizeForDrawing;
    }

    public void setAlwaysDrawCenterToBody(boolean alwaysDrawCenterToBody) {
        this.alwaysDrawCenterToBody = alwaysDrawCenterToBody;
    }

    public void setElapseTime(float elapseTime) {
        this.elapseTime = elapseTime;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        // The halves are updated before the centre below, which depends on them.
        halfWidth = getWidth() / 2.0f;
        halfHeight = getHeight() / 2.0f;

        if (parentGroup == null) {
            float centerX = getX() + halfWidth;
            float centerY = getY() + halfHeight;
            centerPos.set(centerX, centerY);
            imageBoundaryCenter.set(centerX, centerY);
            // The circle is fitted to the width and overwrites any setImageBoundaryRadius value.
            // Example: 80x40 at (10,20) gives centre (50,40) and radius 40.
            imageBoundaryRadius = halfWidth;
        }
    }

    public boolean getReadyMoveBody() {
        return readyMoveBody;
    }

    public TextureRegion createFlipRegion(boolean isXAxis, boolean isYAxis) {
        // Flips a copy, so the original region is untouched; the size stays the same, and a
        // running animation replaces the copy on the next act.
        TextureRegion region = createFlipRegion(displayFrame, isXAxis, isYAxis);
        changeDisplayFrame(region);
        return region;
    }

    /**
     * Same as createFlipRegion but returns this so calls can be chained.
     */
    public SuperActor setFlipDisplayWithNewRegion(boolean isXAxis, boolean isYAxis) {
        TextureRegion region = createFlipRegion(displayFrame, isXAxis, isYAxis);
        changeDisplayFrame(region);
        return this;
    }

    public TextureRegion createFlipRegion(TextureRegion region, boolean isXAxis, boolean isYAxis) {
        TextureRegion region_ = new TextureRegion(region);
        region_.flip(isXAxis, isYAxis);
        return region_;
    }

    public void deepResize() {
        GC.setSizeRelativeToScreenRatio(this, true);
    }

    public void setToCenter(float x, float y) {
        // Places the unscaled centre at (x, y) in parent coordinates.
        setPosition(x - halfWidth, y - halfHeight);
    }

    public float getElapseTime() {
        return elapseTime;
    }

    public void setUnfollowBodyPosition(boolean unfollowBodyPosition) {
        this.unfollowBodyPosition = unfollowBodyPosition;
    }

    public boolean isCancelFixScreenDraw() {
        return cancelFixScreenDraw;
    }

    public void setCancelFixScreenDraw(boolean cancelFixScreenDraw) {
        this.cancelFixScreenDraw = cancelFixScreenDraw;
    }

    public Vector2 getImageBoundaryCenter() {
        return imageBoundaryCenter;
    }

    public void setImageBoundaryCenter(Vector2 center) {
        // Stores the reference itself; later position or size changes write into this vector.
        this.imageBoundaryCenter = center;
    }

    public float getImageBoundaryRadius() {
        return imageBoundaryRadius;
    }

    public void setImageBoundaryRadius(float imageBoundaryRadius) {
        this.imageBoundaryRadius = imageBoundaryRadius;
    }

    public float getCircleBoundaryRadiusAdjustment() {
        return circleBoundaryRadiusAdjustment;
    }

    public void setCircleBoundaryRadiusAdjustment(float circleBoundaryRadiusAdjustment) {
        this.circleBoundaryRadiusAdjustment = circleBoundaryRadiusAdjustment;
    }

    public boolean isHitWithinCircleBoundary(float x, float y) {
        // Points use the same space as the actor's position; the test is strict. Example: centre
        // (50,40) and radius 40 with no adjustments: (90,40) is a miss and (89,40) is a hit.
        if (parentGroup != null)
            return false;
        float xDistance = x - (imageBoundaryCenter.x + imageBoundaryCenterXAdjustment);
        float yDistance = y - (imageBoundaryCenter.y + imageBoundaryCenterYAdjustment);
        return Math.sqrt(xDistance * xDistance + yDistance * yDistance) < imageBoundaryRadius + circleBoundaryRadiusAdjustment;
    }

    public boolean isHitWithinCircleBoundary(Vector2 vector2) {
        return isHitWithinCircleBoundary(vector2.x, vector2.y);
    }
    public Vector2 getLocalClickCoordinate(float x,float y) {
        if (parentGroup != null)
            return localClickCoordinate;
        if(stage != null) {
            stageClickCoordinate.set(x, y);
            // Actor.stageToLocalCoordinates converts its argument in place and returns it, so both
            // cached vectors end up holding the local point. A null stage leaves the previous
            // value.
            localClickCoordinate.set(stageToLocalCoordinates(stageClickCoordinate));
        } else {
            Gdx.app.log("getLocalClickCoordinate", " cannot function due to null stage");
        }
        return localClickCoordinate;
    }
    public Vector2 getStageClickCoordinate(float x,float y) {
        if (parentGroup != null)
            return stageClickCoordinate;
        if(stage != null) {
            localClickCoordinate.set(x, y);
            // localToStageCoordinates likewise converts in place, so both cached vectors hold the
            // stage point afterwards.
            stageClickCoordinate.set(localToStageCoordinates(localClickCoordinate));
        } else {
            Gdx.app.log("getStageClickCoordinate", " cannot function due to null stage");
        }
        return stageClickCoordinate;
    }

    protected void setPosition(Vector2 vector2) {
        setPosition(vector2.x, vector2.y);
    }

    public float getImageCenterX() {
        return getX() + halfWidth;
    }

    public float getImageCenterY() {
        return getY() + halfHeight;
    }

    /**
     * Set same size
     */
    public void setSize(Actor actor) {
        setSize(actor.getWidth(), actor.getHeight());
    }

    public void disappear() {
        // Only alpha becomes zero, so the actor still acts, takes input and draws its children.
        getColor().a = 0;
    }

    public void setOpacity(float opacity) {
        getColor().a = opacity;
    }

    public Vector2 getCenterPos() {
        return centerPos;
    }

    public static float distance(Vector2 p1, Vector2 p2) {
        return (float) (Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2)));
    }

    public static float getAngleBetweenPoint(Vector2 aPoint, Vector2 bPoint) {
        return getAngleBetweenPoint(aPoint.x, aPoint.y, bPoint.x, bPoint.y);
    }

    public static float getAngleBetweenPoint(float x1, float y1, float x2, float y2) {
        // Measures the angle of the vector from b to a, adds a quarter turn and negates the
        // result, in degrees. Example: a directly right of b gives -90 and a directly above gives
        // -180; results fall in [-270, 90).
        return (float) (-Math.toDegrees(Math.atan2(y1 - y2, x1 - x2) + Math.PI / 2));
    }

    public float getImageBoundaryCenterXAdjustment() {
        return imageBoundaryCenterXAdjustment;
    }

    public void setImageBoundaryCenterXAdjustment(float imageBoundaryCenterXAdjustment) {
        this.imageBoundaryCenterXAdjustment = imageBoundaryCenterXAdjustment;
    }

    public float getImageBoundaryCenterYAdjustment() {
        return imageBoundaryCenterYAdjustment;
    }

    public void setImageBoundaryCenterYAdjustment(float imageBoundaryCenterYAdjustment) {
        this.imageBoundaryCenterYAdjustment = imageBoundaryCenterYAdjustment;
    }

    public void setBoundaryRectangle() {
        // Uses the current unscaled size, so it must be called again after a resize;
        // getBoundaryPolygon applies scale and rotation later.
        float w = getWidth();
        float h = getHeight();
        // Need to fix anchor to 0,0 to use local coordinates
        float[] vertices = new float[]{
                0, 0,
                w, 0,
                w, h,
                0, h};

        boundaryPolygon = new Polygon(vertices);
    }

    public void setBoundaryPolygon(int numberOfEdges) {
        float w = getWidth();
        float h = getHeight();


        // Vertices lie on the ellipse inscribed in the w x h box, shifted by half the size so the
        // box starts at (0,0). Example: 4 edges on 100x50 gives about (100,25), (50,50), (0,25),
        // (50,0).
        float[] vertices = new float[2 * numberOfEdges];
        for (int i = 0; i < numberOfEdges; i++) {
            float angle = i * 6.28f / numberOfEdges;
            vertices[i * 2] = w / 2 * MathUtils.cos(angle) + w / 2;
            vertices[i * 2 + 1] = h / 2 * MathUtils.sin(angle) + h / 2;
        }
        boundaryPolygon = new Polygon(vertices);
    }

    /**
     * Syncs the boundary polygon with the actor's position, origin, rotation and scale.
     */
    public Polygon getBoundaryPolygon() {
        // Mutates and returns the single stored polygon on each call, so a returned reference
        // changes the next time it is fetched.
        boundaryPolygon.setPosition(getX(), getY());
        boundaryPolygon.setOrigin(getOriginX(), getOriginY());
        boundaryPolygon.setRotation(getRotation());
        boundaryPolygon.setScale(getScaleX(), getScaleY());
        return boundaryPolygon;
    }

    public boolean overlaps(SuperActor superActor) {
        Polygon poly1 = getBoundaryPolygon();
        Polygon poly2 = superActor.getBoundaryPolygon();

        // The cheap bounding-box check rejects far pairs before the separating-axis test; both
        // actors need a built polygon.
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle())) return false;
        return Intersector.overlapConvexPolygons(poly1, poly2);
    }


    // Preventing overlap including bouncing off.
    public Vector2 preventOverlap(SuperActor actor) {
        Polygon poly1 = getBoundaryPolygon();
        Polygon poly2 = actor.getBoundaryPolygon();

        // Initial test to improve performance
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle())) return null;

        // The translation vector receives the overlap's normal and depth, and this actor is moved
        // by normal times depth. The returned normal lets a caller bounce; null means no overlap.
        Intersector.MinimumTranslationVector mtv = new Intersector.MinimumTranslationVector();
        if (!Intersector.overlapConvexPolygons(poly1, poly2, mtv)) return null;

        moveBy(mtv.normal.x * mtv.depth, mtv.normal.y * mtv.depth);

        return mtv.normal;
    }

    public boolean isWithinDistance(final float distance, SuperActor actor) {
        Polygon poly1 = getBoundaryPolygon();

        // Calculate scale values so the polygon size increases by the desired distance in all directions
        float scaleX = (getWidth() + distance * 2) / getWidth();
        float scaleY = (getHeight() + distance * 2) / getHeight();

        poly1.setScale(scaleX, scaleY);

        Polygon poly2 = actor.getBoundaryPolygon();

        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle())) return false;
        return Intersector.overlapConvexPolygons(poly1, poly2);
    }

    public boolean isIntersectWithCircle(SuperActor superActor) {
        // Treats each actor as a circle of radius halfWidth around its unscaled centre and
        // compares squared values to avoid a square root. Touching counts: centres 100 apart with
        // half-widths 60 and 40 intersect.
        float xDistance = getImageCenterX() - superActor.getImageCenterX();
        float yDistance = getImageCenterY() - superActor.getImageCenterY();
        float distanceSquared = xDistance * xDistance + yDistance * yDistance;
        float radiusSum = halfWidth + superActor.halfWidth;
        return distanceSquared <= radiusSum * radiusSum;

    }

    public static SuperActor[][] superSlice(SuperActor superActor, int x, int y) {
        SuperActor[][] superActors = new SuperActor[x][y];
        TextureRegion region = superActor.getDisplayFrame();

        Texture texture = region.getTexture();

        // Integer division happens before the float conversion, so a 100-pixel region cut into 3
        // makes 33-pixel chunks and drops the last pixel. A zero x or y throws
        // ArithmeticException.
        float newChunkRegionWidth = region.getRegionWidth() / x;
        float newChunkRegionHeight = region.getRegionHeight() / y;

        for (int a = 0; a < x; a++)
            for (int b = 0; b < y; b++) {

                // a counts columns from the left and b counts rows from the top of the region,
                // because texture pixel y grows downward. Each piece is a new actor that is not
                // attached to any stage or group.
                TextureRegion superActorRegion =
                        new TextureRegion(texture, (int) (region.getRegionX() + a * newChunkRegionWidth),
                                (int) (region.getRegionY() + b * newChunkRegionHeight),
                                (int) newChunkRegionWidth, (int) newChunkRegionHeight);
                superActors[a][b] = new SuperActor(superActorRegion);
            }
        return superActors;

    }

    /*** *  positioning * ***/

    public void centerAtActor(Actor actor) {
        // Only meaningful when both actors share one parent coordinate space.
        setToCenter(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    public void setToCenter(Vector2 vector2) {
        setToCenter(vector2.x, vector2.y);
    }

    public static ArrayList getList(Stage stage, Class<?> aClass) {
        return null;
    }

    public void setToCenter(Stage stage) {
        // Correct only when this actor's parent coordinates match the stage's.
        float x = (stage.getWidth() - getWidth()) / 2;
        float y = (stage.getHeight() - getHeight()) / 2;
        setPosition(x, y);
    }

    public void h() {

        // Shares debugGeneralCounter with d, so messages from both are numbered in one sequence.
        Gdx.app.log("debug " + (debugGeneralCounter++), "here");
    }

    protected void d(String str) {
        MyDebugger.d(getClass().getName() + " " + (debugGeneralCounter++) + " >> " + str);

    }

    public void superScale(float augmenter) {
        // Example: 1.5 on 100x50 gives 150x75 and a move of (-25,-12.5), which keeps the centre
        // fixed. scaleBy then adds 0.5 to the scale as well, so the drawn size grows on top of the
        // resize.
        float diff = augmenter - 1;
        float widthAugmenter = getWidth() * diff;
        float heightAugmenter = getHeight() * diff;
        setSize(getWidth() + widthAugmenter, getHeight() + heightAugmenter);
        moveBy(-widthAugmenter / 2, -heightAugmenter / 2);
        scaleBy(diff);
    }

    public void setToCenter(SuperActor superActor) {
        setToCenter(superActor.getImageCenterX(), superActor.getImageCenterY());
    }

    public boolean isWithinBoundaries(SuperActor superActor) {
        // Requires vertical overlap of the two rectangles and the other actor's horizontal centre
        // strictly inside this actor's width.
        return (superActor.getY() < getY() + getHeight() &&
                superActor.getY() + superActor.getHeight() > getY() &&
                superActor.getImageCenterX() > getX() &&
                superActor.getImageCenterX() < getX() + getWidth());
    }

    public boolean isBelowStage() {
        return getY() < 0;
    }

    public void splashAnimation(float duration, float dimension) {
        // The copy is added as a child of this actor, so it is centred at this actor's local
        // centre and draws relative to it. The sequence removes it after the splash action ends.
        SuperActor splashActor = new SuperActor(textureAtlas, this);
        splashActor.setDisplayFrame(getDisplayFrame());
        splashActor.deepResize();
        splashActor.setToCenter(0, 0);
        splashActor.setToCenter(halfWidth, halfHeight);
        splashActor.addAction(Actions.sequence(MyActions.splash(duration, dimension),
                Actions.removeActor(splashActor)));
    }

    protected int abs(int number) {
        return Math.abs(number);
    }

    public void setShader(String vsName, String fsName) {
        // Reads shaders/<vsName>.vs and shaders/<fsName>.fs from internal files and releases any
        // previous program before compiling the new one.
        vertexShaderCode = Gdx.files.internal("shaders/" + vsName + ".vs").readString();
        fragmentShaderCode = Gdx.files.internal("shaders/" + fsName + ".fs").readString();
        if (shaderProgram != null) shaderProgram.dispose();
        shaderProgram = new ShaderProgram(vertexShaderCode, fragmentShaderCode);
        // Compile errors are logged through d, not thrown, and the actor draws without a shader.
        if (!shaderProgram.isCompiled()) {
            d("Shader compile error: " + shaderProgram.getLog());
            shaderProgram.dispose();
            shaderProgram = null;
        }
    }

    public ShaderProgram getShaderProgram() {
        return shaderProgram;
    }
    public float random(float start,float end) {
        return MathUtils.random(start,end);
    }
    public float random(int start,int end) {
        // MathUtils.random(int, int) includes both ends and returns a whole number, widened here
        // to float.
        return MathUtils.random(start,end);
    }
    /**
     * Empty hook called by draw while the batch still uses its previous shader.
     */
    public void onShaderBeforeSet() {

    }
    /**
     * Empty hook called right after the custom shader is bound, where its uniforms can be set.
     */
    public void onShaderRunning() {

    }

    public float getOpacity() {
        return getColor().a;
    }

    public float clamp(float value,float min,float max) {
        return MathUtils.clamp(value,min,max);
    }

    public boolean randomBoolean() {
        return MathUtils.randomBoolean();
    }

    public boolean isOutOfBound(Stage stage) {
        // True when any edge touches or crosses the stage rectangle; the negated comparisons also
        // report NaN positions as out.
        return !(getX() > 0) || !(getX() + getWidth() < stage.getWidth()) ||
        !(getY() > 0) || !(getY() + getHeight() < stage.getHeight());
    }

    public void setClickFunction(Function function) {
        this.clickFunction = function;
    }

    public MyClickListener powerListenClick(Function function) {
        // Plays AB.SOUND_CLICK on each click.
        return  powerListenClick(function,AB.SOUND_CLICK);
    }
    public void click() {
        // Can be called directly to fire the stored callback without an input event.
        if(clickFunction!= null) clickFunction.run();
    }
    public MyClickListener powerListenClick(Function function, final Sound sound) {
        setClickFunction(function);
        // The order on each click is callback, then sound, then the base listener. Every call adds
        // another listener, and each one runs the current callback, so repeated calls make one
        // click run it several times.
        MyClickListener clickListener = new MyClickListener() {
            @Override
            public void clicked( InputEvent event,float x,float y ) {
                click();
                if (sound != null)
                    sound.play(AB.soundVolume);
                super.clicked(event, x, y);
            }
        };

        this.addListener(clickListener);


        return clickListener;
    }

    public void centerInside(SuperActor table) {
        // Uses the other actor's half sizes as a point, which is its centre only in its own local
        // space, so this fits a child of that actor.
        setToCenter(table.halfWidth,table.halfHeight);
        // di center of table
    }

    public void setToCenter(Table table) {
        // Centres on the table's midpoint in the table's parent coordinates.
        setToCenter((table.getX() + table.getWidth()/2),(table.getY() + table.getHeight()/2));
        // di center of table
    }
}
