/*
 * Runs the game headless on the test thread. One static TestApp is built lazily and shared by
 * every test in the JVM, with its graphics swapped for a fixed-size mock and its GL replaced by a
 * proxy that answers each call by return type. start then builds a game and renders it up to the
 * menu, frames advances it by fixed steps, and tap sends a touch down and up to an actor's stage.
 * clearStore empties the shared "memory1" preferences and resets the exit flag between tests.
 */
package com.brivator.shapeshift;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.pay.PurchaseManager;
import com.brivator.shapeshift.DefaultPack.AndroidTask;
import com.brivator.shapeshift.DefaultPack.VideoEventListener;
import com.brivator.shapeshift.Screen.MenuScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game headless on the test thread: a 540x960 window, a GL that compiles every shader,
 * and a fresh "memory1" store.
 */
public class TestGame {
    /**
     * Size of the fake screen; stage touches and screen coordinates are worked out against it.
     */
    public static final int WIDTH = 540, HEIGHT = 960;
    /**
     * Fixed frame time; frames advances by it, so one second is about 60 renders, with float
     * rounding deciding the last one.
     */
    public static final float DELTA = 1 / 60f;
    static TestApp app;

    public static class TestApp extends HeadlessApplication {
        public boolean exited;

        TestApp(HeadlessApplicationConfiguration config) {
            // The listener is empty because the tests drive MyGdxGame themselves rather than
            // through the application.
            super(new ApplicationAdapter() {
            }, config);
        }

        @Override
        public void exit() {
            // Records the exit instead of stopping the application, so tests can assert on it.
            exited = true;
        }
    }

    /** Records what the game asks of the phone's services. */
    public static class Phone implements AndroidTask {
        public final List<String> calls = new ArrayList<>();

        /**
         * Always online; a test overrides this to simulate being offline.
         */
        public boolean isOnline() {
            return true;
        }

        public void showBannerAd() {
            calls.add("banner");
        }

        public void hideBannerAd() {
            calls.add("hideBanner");
        }

        public boolean isSignedIn() {
            return false;
        }

        public void signIn() {
            calls.add("signIn");
        }

        public void share(String text) {
            calls.add("share " + text);
        }

        public void rateApp() {
            calls.add("rate");
        }

        /**
         * Reports completion at once on the calling thread, without the loaded or closed events
         * that DesktopAndroidTask also sends.
         */
        public void showRewardedVideo(VideoEventListener listener) {
            calls.add("video");
            listener.onRewardedVideoCompletedEvent();
        }
    }

    public static TestApp app() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate means the headless loop never calls render, so only the tests render
            // frames.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs-test/";
            app = new TestApp(config);
            // Set after the application is built, because the headless application installs its
            // own MockGraphics when it is constructed.
            Gdx.graphics = new MockGraphics() {
                public int getWidth() {
                    return WIDTH;
                }

                public int getHeight() {
                    return HEIGHT;
                }

                public float getDeltaTime() {
                    return DELTA;
                }
            };
            // Each GL call returns by type: 1 for int, false for boolean, "" for String, and null
            // otherwise, so for example generated handles are 1.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                    (proxy, method, args) -> {
                        if (method.getName().matches("glGet(Shader|Program)iv")) {
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        }
                        Class<?> type = method.getReturnType();
                        return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
                    });
        }
        return app;
    }

    public static void clearStore() {
        // Flushing also empties the file under .prefs-test/, so a new MemoryManager reads nothing
        // back.
        app().getPreferences("memory1").clear();
        app.getPreferences("memory1").flush();
        app.exited = false;
    }

    /** Starts the game as the desktop launcher does and renders until the menu shows. */
    public static MyGdxGame start(AndroidTask phone, PurchaseManager purchaseManager) {
        app();
        MyGdxGame game = new MyGdxGame(phone);
        // The purchase manager is set before create so that create sees it; tests without billing
        // pass null.
        game.purchaseManager = purchaseManager;
        game.create();
        // Stops after 10000 frames, so a start that never reaches the menu returns a game on some
        // other screen instead of looping forever.
        for (int i = 0; i < 10000 && !(game.getScreen() instanceof MenuScreen); i++) {
            game.render();
        }
        return game;
    }

    public static void frames(MyGdxGame game, float seconds) {
        for (float t = 0; t < seconds; t += DELTA) {
            // Runs work posted with postRunnable before each render, since the headless loop that
            // would run it never does; this needs app() to have run already.
            app.executeRunnables();
            game.render();
        }
    }

    /** Touches the middle of an actor, down and up, through its stage. */
    public static void tap(Actor actor) {
        // The actor must be on a stage, or the next line fails on a null stage.
        Stage stage = actor.getStage();
        // The actor's centre goes from local to stage to screen coordinates, because
        // Stage.touchDown expects screen coordinates.
        Vector2 at = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Pointer 0 and button 0, down and up at the same point, which a ClickListener counts as a
        // click.
        stage.touchDown((int) at.x, (int) at.y, 0, 0);
        stage.touchUp((int) at.x, (int) at.y, 0, 0);
    }
}
