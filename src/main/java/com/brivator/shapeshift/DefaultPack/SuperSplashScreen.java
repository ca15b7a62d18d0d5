/*
 * Loading screen: the constructor queues the assets AssetFinder finds plus the UI skin with its
 * atlas, and each update pumps the AssetManager. When loading is done, the skin is stored on the
 * game and onFinishLoading runs. The remaining helpers adjust the skin's font glyphs and switch
 * its textures to linear filtering.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.MyGdxGame;

import java.util.Iterator;

public class SuperSplashScreen extends SuperUIScreen {

    SuperActor logoActor;

    public SuperSplashScreen(MyGdxGame game) {
        super(game);

        AssetManager assetManager = game.getAssetManager();
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();

        AssetFinder assetFinder = new AssetFinder(assetManager, resolver);
        assetFinder.load();
        game.getAssetManager().load("skin/mySkin.json", Skin.class,new SkinLoader.SkinParameter("Atlas/assets.atlas"));
    }



    public SuperActor getLogoActor() {
        return logoActor;
    }

    public void setLogo(String logo_name) {
        // AssetManager.get throws for a texture not yet loaded, so this works only after loading;
        // the logo is centred on the stage, then raised by half its height.
        Texture logoTexture = game.getAssetManager().get(logo_name + ".png", Texture.class);
        logoActor = new SuperActor(logoTexture, getMainStage());
        logoActor.deepResize();
        logoActor.setToCenter(getMainStage());
        logoActor.moveBy(0,logoActor.halfHeight);

    }

    public void loadTexture(String texture_local){
        game.getAssetManager().load(texture_local, Texture.class);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);


        // update keeps returning true once the queue is empty, so the skin is stored and
        // onFinishLoading runs again on every later update while this screen stays.
        if (game.getAssetManager().update()){
            createUiSkin();

            onFinishLoading();
        }


    }

    private void createUiSkin() {
        Skin uiSkin = getGame().getAssetManager().get("skin/mySkin.json",Skin.class);
        getGame().setUiSkin(uiSkin);
    }

    public void modifyFont(){
        Skin uiSkin= game.getUiSkin();
        uiSkin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        BitmapFont font=uiSkin.getFont("default-font");
        // The offsets add to what each glyph holds, so calling modifyFont twice shifts characters
        // by 14 instead of 7; an xadvance of 20 becomes 27 after one call.
        for(int i=32;i<=126;i++){ // all printable ascii
            modifyChar(font,(char)i,7,7);
            modifyChar(font,(char)i,7);
        }

        // Markup lets text carry colour tags such as [RED].
        font.getData().markupEnabled=true;
        font.getData().breakChars= new char[]{'-'}; // only - char


        //smooth skin
        Iterator<Texture> textureIterator = uiSkin.getAtlas().getTextures().iterator();
        while(textureIterator.hasNext()) {
            Texture texture = textureIterator.next();
            texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }

        game.setUiSkin(uiSkin);
    }

    public void onFinishLoading() {
        //after uiskin is created
        AB.load();

    }
    private void modifyChar(BitmapFont font,char c,int addInXadvance,int addInXOffset){
        font.getData().getGlyph(c).xadvance+=addInXadvance;
        font.getData().getGlyph(c).xoffset+=addInXOffset;
    }
    private void modifyChar(BitmapFont font,char c,int addInYOffset){
        font.getData().getGlyph(c).yoffset+=addInYOffset;
    }

    public void smoothSkin(Skin skin) {
        Iterator<Texture> textureIterator = skin.getAtlas().getTextures().iterator();
        while(textureIterator.hasNext()) {
            Texture texture = textureIterator.next();
            texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }
    }

    /**
     * Gives any named font in a given skin the same linear filtering that modifyFont gives the
     * default font.
     */
    public void smoothFont(Skin skin,String font) {
        skin.getFont(font).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    }
}
