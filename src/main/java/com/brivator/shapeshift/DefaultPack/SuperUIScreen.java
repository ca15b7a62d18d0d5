/*
 * A base libGDX screen with two stages, a world stage and a HUD stage, each with its own
 * orthographic camera and stretch viewport, and the screen itself is the first input processor
 * ahead of both. Each frame, render runs update, which acts both stages and runs down the back-key
 * timer. It then clears to the background colour, fills any gradient rectangles through the world
 * camera, and draws the world stage with the HUD on top. Subclasses get a back-key double-tap
 * hook, atlas and actor helpers, and a ready-made coin counter for the HUD. loadAtlas must run
 * before superActor or setupCoinIcon, because both read textureAtlas.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brivator.shapeshift.MyGdxGame;

import java.util.ArrayList;

public class SuperUIScreen implements Screen, InputProcessor {


    Color backgroundColor = Color.WHITE;
    ShapeRenderer shapeRenderer = null;
    ArrayList<GradientBackground> gradientBackgrounds = null;

    boolean useGradientBackground;
    public MyGdxGame game;

    OrthographicCamera cam;
    OrthographicCamera hudCam;
    Viewport vp;
    Viewport hudVp;
    private Stage stage;
    private Stage hudStage;

    InputMultiplexer im;
    TextureAtlas textureAtlas;
int debugGeneralCounter;
    public float gcRatio = GC.getScreenRatio(true,false);
    protected float ratio;
    public  User user;
    /**
     * Seconds left in the back-key double-tap window. Each back press adds 0.5 and update
     * subtracts delta while the value is positive.
     */
    private float offTimer;
    public int coinAmount;
    public SuperLabel coinLabel;
   protected SuperActor coinIcon;
    public SuperActor  coinGroup;
    float coinPaddingLabel;
    public SuperUIScreen(MyGdxGame game){
        this.game = game;
        user = game.getUser();
         ratio = GC.getScreenRatio(true,false);
        cam = new OrthographicCamera();
        hudCam = new OrthographicCamera();

        // Separate cameras let the world camera move or zoom without shifting HUD actors, which
        // share the same world size.
        vp = new StretchViewport(GC.REAL_DEVICE_WIDTH,GC.REAL_DEVICE_HEIGHT, cam);
        hudVp = new StretchViewport(GC.REAL_DEVICE_WIDTH,GC.REAL_DEVICE_HEIGHT, hudCam);

        stage = new Stage(vp);
        hudStage = new Stage(hudVp);
        // The order sets priority: this screen sees events first, then the HUD, then the world
        // stage. Its handlers return false, so events continue to both stages.
        im = new InputMultiplexer(this,hudStage,stage);
        // This is set again in show() and cleared in hide(), so a hidden screen stops getting
        // input.
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);


    }
    public Stage getHudStage(){
        return hudStage;
    }
    public MyGdxGame getGame() {
        return game;
    }
    /**
     * The atlas must already be loaded by the game's AssetManager, which throws if it is not. The
     * result is stored in textureAtlas for superActor and setupCoinIcon, and every page texture
     * gets linear filtering.
     */
    public TextureAtlas loadAtlas(String name){
        this.textureAtlas = game.getAssetManager().get("Atlas/"+name+".atlas",TextureAtlas.class);
        for(Texture t: textureAtlas.getTextures()){
            t.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }
        return textureAtlas;
    }
    @Override
    public void show() {
        Gdx.input.setInputProcessor(im);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render(float delta) {
        // Actors act before the clear and the draws, so each frame shows state already advanced by
        // delta.
        update(delta);
        clearScreen();
        if(useGradientBackground){
            drawGradientBackground();
        }
        // The world stage is drawn before the HUD, so HUD actors always cover world actors.
        stage.draw();
        hudStage.draw();

    }

    protected void drawGradientBackground() {
        // Needs at least one addGradientBackground call first, because that is where shapeRenderer
        // and the list are created. It draws in game units, through the world camera.
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for(GradientBackground gb : gradientBackgrounds){
            gb.draw(shapeRenderer);
        }
        shapeRenderer.end();
    }

    public void update(float delta) {
        stage.act(delta);
        hudStage.act(delta);
        updateOffTimer(delta);
    }

    protected void updateOffTimer(float delta) {
        // The last subtraction can leave the value slightly below zero. It stays there until the
        // next back press adds 0.5.
        if(offTimer>0){
            offTimer-=delta;
        }
    }

    @Override
    public void resize(int width, int height) {
        vp.update(width, height);
        // apply(true) recentres each camera on its viewport's world, so a resize resets any camera
        // movement.
        vp.apply(true);
        hudVp.update(width, height);
        hudVp.apply(true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        hudStage.dispose();
      // shapeRenderer is created lazily in addGradientBackground, so a screen without gradients
      // has nothing to dispose here.
      if(shapeRenderer!=null){
          shapeRenderer.dispose();
      }
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    ////////PRIVATE METHOD
    private void clearScreen() {
        Gdx.gl.glClearColor(backgroundColor.r,backgroundColor.g,backgroundColor.b,backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    ////////INPUT PROCESSING
    @Override
    public boolean keyDown(int keycode) {

        // A first press at offTimer 0 fails the 0.1 check and leaves 0.5. If a second press comes
        // 0.3s later, offTimer is 0.2, which passes the check and fires onBackKeyDoubleTap.
        if(keycode == Input.Keys.A||keycode== Input.Keys.BACK){
            onBackKeyTap();
            // The time is added after onBackKeyTap, so a press only opens the window that the next
            // press is tested against.
            offTimer+=0.5f;
        }

        // Returning false lets the key reach the HUD and world stages too.
        return false;
    }



    /**
     * The log line carries the runtime class name and a per-screen counter that increases on each
     * call.
     */
    protected void d(String msg){
        MyDebugger.d(getClass().getName()+" "+debugGeneralCounter+++" >> "+msg);

    }
    public void addGradientBackground(GradientBackground gb){
        if(gradientBackgrounds == null){
            gradientBackgrounds = new ArrayList<>();
        }
        if(shapeRenderer==null){
            shapeRenderer = new ShapeRenderer();
        }

        gradientBackgrounds.add(gb);
        // Adding any gradient switches drawing on. setUseGradientBackground(false) can switch it
        // off without clearing the list.
        useGradientBackground = true;
    }
    /*Get list of gradientbackground or add new gb into it
         * */
    public ArrayList<GradientBackground> getGradientBackgrounds() {
        // This returns null until the first addGradientBackground call. The live list is returned,
        // so entries added to it are drawn on the next frame, in list order, with later ones on
        // top.
        return gradientBackgrounds;
    }

    /*Turn on used shapeRenderer or not
     * */
    public void setUseGradientBackground(boolean useGradientBackground) {
        this.useGradientBackground = useGradientBackground;
    }

    protected void onBackKeyDoubleTap() {

    }

    /**
     * This runs on every back press, but the double-tap hook fires only while more than 0.1s of
     * the window remains.
     */
    public void onBackKeyTap() {
        if(offTimer>0.1f){
            onBackKeyDoubleTap();
        }
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    /**
     * A rectangle with one colour per corner. drawGradientBackground draws it with a
     * ShapeRenderer, not the stage, so it appears even when not added to a stage.
     */
    public class GradientBackground extends Actor{


        public Color colorTopLeft;
        public Color colorBottomLeft;

        public Color colorTopRight;
        public Color colorBottomRight;


        /**
         * Height comes before width here. The first colour fills both top corners and the second
         * fills both bottom corners.
         */
        public GradientBackground(float x, float y, float h, float w,Color colorTL,Color colorBL){
            setX(x);
            setY(y);
            setHeight(h);
            setWidth(w);
            colorBottomLeft = colorBL;
            colorBottomRight = colorBL;
            colorTopLeft = colorTL;
            colorTopRight = colorTL;

        }

        public GradientBackground(float x, float y, float h, float w,Color colorBL,Color colorBR,Color colorTR,Color colorTL){
            setX(x);
            setY(y);
            setHeight(h);
            setWidth(w);
            colorBottomLeft = colorBL;
            colorBottomRight = colorBR;
            colorTopRight = colorTR;
            colorTopLeft = colorTL;

        }

        /**
         * Unlike the six-argument constructor, the bottom colour comes first here. The rectangle
         * covers GC.GAME_WIDTH by GC.GAME_HEIGHT from the origin.
         */
        public GradientBackground( Color colorBL,Color colorTL){

            colorBottomLeft = colorBL;
            colorBottomRight = colorBL;
            colorTopLeft = colorTL;
            colorTopRight = colorTL;
            setX(0);
            setY(0);
            setHeight(GC.GAME_HEIGHT);
            setWidth(GC.GAME_WIDTH);

        }
        protected void draw(ShapeRenderer shapeRenderer){
            // The corner colours are passed bottom-left, bottom-right, top-right, top-left. The
            // actor's origin, scale and rotation are applied.
            shapeRenderer.rect(getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation(),colorBottomLeft,colorBottomRight,colorTopRight,colorTopLeft);
            // This resets the renderer colour after the rectangle is drawn.
            shapeRenderer.setColor(Color.WHITE);
        }
        public Color getColorBottomLeft() {
            return colorBottomLeft;
        }

        public Color getColorBottomRight() {
            return colorBottomRight;
        }

        public Color getColorTopLeft() {
            return colorTopLeft;
        }

        public Color getColorTopRight() {
            return colorTopRight;
        }
    }
    public Stage getMainStage() {
        return stage;
    }
    public void addIntoStage(Actor a){
        stage.addActor(a);
    }
    public void addIntoHud(Actor a){
        hudStage.addActor(a);
    }


    /**
     * MathUtils.random(int, int) includes both ends, so random(1, 3) can return 3.
     */
    public int random(int from, int to){
        return MathUtils.random(from,to);
    }
    public float random(float from, float to){
        return MathUtils.random(from,to);
    }
    public float clamp(float f, float min, float max){
        return MathUtils.clamp(f,min,max);
    }
    public boolean randomBoolean(){
        return  MathUtils.randomBoolean();
    }
    public TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }
    protected SuperActor superActor(String atlasName){
        // findRegion returns null for an unknown name, so the region name must exist in the atlas
        // loaded by loadAtlas.
        SuperActor sa = new SuperActor(textureAtlas.findRegion(atlasName));
        sa.deepResize();
        return sa;
    }


/**
 * Builds the icon and label, groups them, and adds the group to the HUD stage.
 */
protected void setupCoinIcon(String coinAtlas,String coinFont,int coinAccumulated,float sx){
    coinIcon = new SuperActor(getTextureAtlas(),getHudStage());
    coinIcon.setDisplayFrame(coinAtlas);
    coinIcon.deepResize();
    coinLabel = new SuperLabel(coinAccumulated+"",game.getUiSkin(),coinFont,sx);
    // markupEnabled is set on the BitmapFont's data, so it applies wherever that font is used.
    coinLabel.getLabel().getStyle().font.getData().markupEnabled = true;
    coinGroup = new SuperActor(getTextureAtlas());
    // The padding is a fifth of the icon width. An icon 100 wide gives 20, so the label shifts
    // right by 120 and the group is 120 plus the label width wide.
    coinPaddingLabel = coinIcon.getWidth()*0.2f;
    coinGroup.addActor(coinIcon);
    coinGroup.addActor(coinLabel);
    coinGroup.setSize(coinIcon.getWidth()+coinLabel.getPrefWidth()+coinPaddingLabel,coinIcon.getHeight());
    addIntoHud(coinGroup);
    // The label is also lowered by 17 scaled by gcRatio.
    coinLabel.moveBy(coinIcon.getWidth()+coinPaddingLabel,-17*gcRatio);
}


}
