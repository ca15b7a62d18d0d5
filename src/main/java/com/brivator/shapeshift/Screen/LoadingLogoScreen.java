/*
 * Queues the logo texture in the constructor and polls the asset manager on each update. Once
 * update() reports every queued asset loaded, the logo gets linear filtering for smooth scaling
 * and control passes to SplashScreen.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.graphics.Texture;
import com.brivator.shapeshift.DefaultPack.SuperUIScreen;
import com.brivator.shapeshift.MyGdxGame;

public class LoadingLogoScreen extends SuperUIScreen {
    public LoadingLogoScreen(MyGdxGame game) {
        super(game);
        game.getAssetManager().load("brivator.png", Texture.class);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        if(game.getAssetManager().update()){
            game.getAssetManager().get("brivator.png", Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            game.setScreen(new SplashScreen(game));
        }

    }
}
