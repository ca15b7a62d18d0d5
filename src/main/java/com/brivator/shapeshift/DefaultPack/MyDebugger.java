/*
 * Sends debug text to the libGDX application log under a fixed tag.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;

public class MyDebugger {
    public static void d(String msg) {
        Gdx.app.log("MyDebugger", msg);
    }
}
