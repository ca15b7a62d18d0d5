/*
 * Game entry for both launchers: one constructor takes the phone's services and the other takes
 * none. create copies the user's saved volumes into AB before the logo screen opens.
 */
package com.brivator.shapeshift;

import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.AndroidTask;
import com.brivator.shapeshift.DefaultPack.SuperGame;
import com.brivator.shapeshift.Screen.LoadingLogoScreen;

public class MyGdxGame extends SuperGame {

    public MyGdxGame() {
        super();
    }

    public MyGdxGame(AndroidTask androidTask) {
        super(androidTask);
    }

    @Override
    public void create() {
        super.create();
        AB.musicVolume = getUser().getMusicVolume();
        AB.soundVolume = getUser().getSoundVolume();
        setScreen(new LoadingLogoScreen(this));
    }
}
