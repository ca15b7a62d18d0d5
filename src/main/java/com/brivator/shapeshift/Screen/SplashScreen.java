/*
 * Shows the logo on a coloured background while SuperSplashScreen loads the queued textures,
 * including the two play-button images. When loading finishes, onFinishLoading smooths the UI skin
 * and its big font. It then starts a sign-in when a platform task exists and reports not signed
 * in, and moves to MenuScreen.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.graphics.Color;
import com.brivator.shapeshift.DefaultPack.SuperSplashScreen;
import com.brivator.shapeshift.MyGdxGame;

public class SplashScreen extends SuperSplashScreen{

    public SplashScreen(MyGdxGame game) {
        super(game);

        setLogo("brivator");

        setBackgroundColor(new Color(42f / 255f, 121f / 255f, 241f / 255f, 1));

        //load playbtn1,2
        loadTexture("playBtn1.png");
        loadTexture("playBtn2.png");
    }

    @Override
    public void onFinishLoading() {
        super.onFinishLoading();

        //smooth game skin and font
        smoothSkin(game.getUiSkin());
        smoothFont(game.getUiSkin(), "big");

        // Without a platform task, sign-in is skipped and the menu still opens.
        if(game.getAndroidTask()!=null){
            if(!game.getAndroidTask().isSignedIn()){
                game.getAndroidTask().signIn();
            }
        }

        game.setScreen(new MenuScreen(game));
    }
}
