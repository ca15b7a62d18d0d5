/*
 * Checks what a first and a second start of the game do with the "memory1" store and the phone
 * services. The first start creates and saves the player "bobi"; the second must load that same
 * player back. The banner is requested only when the phone is online and the saved user has not
 * removed ads.
 */
package com.brivator.shapeshift;

import com.badlogic.gdx.Gdx;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.Screen.MenuScreen;
import com.brivator.shapeshift.stubs.DesktopPurchaseManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest {
    /**
     * Runs both before and after each test, so every test starts from an empty store and leaves
     * one behind.
     */
    @Before
    @After
    public void clearStore() {
        TestGame.clearStore();
    }

    @Test
    public void startReachesMenuAndASecondStartLoadsThePlayerBack() {
        TestGame.Phone phone = new TestGame.Phone();
        MyGdxGame game = TestGame.start(phone, new DesktopPurchaseManager());
        assertTrue(game.getScreen() instanceof MenuScreen);
        // A first start asks for sign-in and then the banner, in that order, and for nothing else.
        assertEquals(asList("signIn", "banner"), phone.calls);
        assertNotNull(AB.SOUND_CLICK);
        assertTrue(Gdx.app.getPreferences("memory1").contains("bobi"));
        assertTrue(Gdx.app.getPreferences("memory1").contains("ch"));
        assertEquals(asList("set1"), game.getUser().getOwnChallenge());

        // The second start must see the 30 coins saved here and the banner record added before
        // resume.
        game.getUser().addCoin(30);
        game.getMemoryManager().saveUser();
        game.getAdsClickHistory().banner.addRecords();
        game.resume();

        // The second start uses a new Phone and no purchase manager, so only the shared store
        // links it to the first.
        MyGdxGame again = TestGame.start(new TestGame.Phone(), null);
        assertEquals(30, again.getUser().getCoin());
        assertEquals("bobi", again.getUser().getId());
        assertEquals(1, again.getAdsClickHistory().banner.getLatestRecord());
    }

    @Test
    public void bannerIsAskedOnlyOnlineAndWhileAdsAreNotRemoved() {
        MyGdxGame game = TestGame.start(new TestGame.Phone(), null);
        // Ads are removed and saved, so the next start on the same store asks only for sign-in.
        game.getUser().setRemoveAds(true);
        game.getMemoryManager().saveUser();
        TestGame.Phone paidPhone = new TestGame.Phone();
        TestGame.start(paidPhone, null);
        assertEquals(asList("signIn"), paidPhone.calls);

        // The store is emptied so that the offline start has ads not removed, leaving only the
        // offline check to stop the banner.
        TestGame.clearStore();
        TestGame.Phone offline = new TestGame.Phone() {
            @Override
            public boolean isOnline() {
                return false;
            }
        };
        TestGame.start(offline, null);
        assertEquals(asList("signIn"), offline.calls);
    }
}
