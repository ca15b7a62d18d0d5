package com.brivator.shapeshift.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brivator.shapeshift.MyGdxGame;
import com.brivator.shapeshift.stubs.DesktopAndroidTask;
import com.brivator.shapeshift.stubs.DesktopPurchaseManager;

/**
 * Starts the game in a portrait desktop window, with the desktop stand-ins for the phone's
 * services and the store's billing.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Game");
        config.setWindowedMode(540, 960);
        config.setResizable(false);
        MyGdxGame game = new MyGdxGame(new DesktopAndroidTask());
        game.purchaseManager = new DesktopPurchaseManager();
        new Lwjgl3Application(game, config);
    }
}
