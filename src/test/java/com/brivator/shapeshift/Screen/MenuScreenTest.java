/*
 * Drives the main menu through the headless TestGame by tapping actors through their stages. Each
 * test starts from an empty "memory1" store and checks both the live User and what a fresh
 * MemoryManager reads back from the store. Many checks reach actors by child index in the menu's
 * actor trees, so a change to a layout's child order breaks those lookups. The AB volumes are
 * static and survive from one test to the next, because clearStore empties only the store.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MemoryManager;
import com.brivator.shapeshift.DefaultPack.SuperLabel;
import com.brivator.shapeshift.DefaultPack.User;
import com.brivator.shapeshift.MyGdxGame;
import com.brivator.shapeshift.TestGame;
import com.brivator.shapeshift.component.CreditPage;
import com.brivator.shapeshift.component.Level;
import com.brivator.shapeshift.component.SpeedLineEffect;
import com.brivator.shapeshift.revamp2.ItemShop;
import com.brivator.shapeshift.revamp2.SuperTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static com.brivator.shapeshift.TestGame.frames;
import static com.brivator.shapeshift.TestGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuScreenTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own Phone
     * with an empty call list.
     */
    TestGame.Phone phone = new TestGame.Phone();
    MyGdxGame game;
    MenuScreen menu;
    User user;

    @Before
    public void start() {
        // The store is emptied before start so that each game begins with a new player rather than
        // the one an earlier test saved.
        TestGame.clearStore();
        game = TestGame.start(phone, null);
        menu = (MenuScreen) game.getScreen();
        user = game.getUser();
        game.render();
    }

    @After
    public void clearStore() {
        TestGame.clearStore();
    }

    /**
     * Looks only at the stage's root actors, not their nested children, and returns the first one
     * of the type, or null if there is none.
     */
    static <T> T find(Stage stage, Class<T> type) {
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor)) return type.cast(actor);
        }
        return null;
    }

    /**
     * The right arrow is child 2 of modeSelectRow and the left arrow is child 0.
     */
    private Actor arrow(boolean right) {
        return menu.modeSelectRow.getChildren().get(right ? 2 : 0);
    }

    /**
     * Reads "bobi" from the store through a new MemoryManager, so the checks see what was saved
     * and not the in-memory User.
     */
    private User stored() {
        return new MemoryManager("memory1").loadUser("bobi");
    }

    @Test
    public void arrowsChooseTheModeAndPlayTheChangeAnimation() {
        // The count is taken before the tap so that the +1 below shows the change animation added
        // exactly one root actor.
        int actors = menu.getMainStage().getActors().size;
        tap(arrow(true));
        assertEquals(Level.MEDIUM, menu.modeSelectRow.getLevelCounter());
        assertEquals(Level.MEDIUM, user.getCacheLevel());
        assertEquals(actors + 1, menu.getMainStage().getActors().size);
        assertEquals(Level.MEDIUM, stored().getCacheLevel());
    }

    @Test
    public void modeRowWrapsAtBothEndsAndTheKeptLevelComesBack() {
        // A left tap from the starting mode gives HARD and a right tap from HARD gives EASY, so
        // the row wraps at both ends; a new MenuScreen then starts on the level cached in the
        // user.
        tap(arrow(false));
        assertEquals(Level.HARD, user.getCacheLevel());
        tap(arrow(true));
        assertEquals(Level.EASY, user.getCacheLevel());
        tap(arrow(false));
        assertEquals(Level.HARD, new MenuScreen(game).modeSelectRow.getLevelCounter());
    }

    @Test
    public void playFliesTheMenuApartThenOpensTheGameOfTheChosenMode() {
        tap(arrow(true));
        float titleY = menu.title.getY();
        tap(menu.playBtn);
        // Play is tapped twice, yet only one SpeedLineEffect is expected, so a repeated tap must
        // not start a second fly-out.
        tap(menu.playBtn);
        int speedLines = 0;
        for (Actor actor : menu.getMainStage().getActors()) if (actor instanceof SpeedLineEffect) speedLines++;
        assertEquals(1, speedLines);
        // After 0.3 s the title has moved up while the menu is still the screen; after one more
        // second the game screen is open with the mode chosen above, MEDIUM.
        frames(game, 0.3f);
        assertTrue(menu.title.getY() > titleY);
        assertSame(menu, game.getScreen());
        frames(game, 1);
        assertTrue(menu.playBtn.getY() > TestGame.HEIGHT);
        assertEquals(Level.MEDIUM, ((GameScreen) game.getScreen()).level);
        menu.getHudStage().act(1);
        // The old menu's hud stage is still advanced by hand, and the stats button must end with
        // its top edge at -GAME_WIDTH / 20, within half a unit.
        assertEquals("buttons end as far past the edge as a plain push", -GC.GAME_WIDTH / 20f, menu.statsBtn.getY() + menu.statsBtn.getHeight(), 0.5f);
    }

    @Test
    public void statisticsListEachModeAndBackClosesThem() {
        // The score is written straight into the user before the screen is opened, so the
        // statistics screen must read it when it is built.
        user.getHighScores()[Level.HARD] = 17;
        tap(menu.statsBtn);
        StatisticScreen stats = find(menu.getHudStage(), StatisticScreen.class);
        assertNotNull(stats);
        // Child 3 of the statistics screen is a table whose child 1 is the HARD row; in that row,
        // child 0 is the name label and child 1 is the score.
        Table hardBest = (Table) ((Table) stats.getChildren().get(3)).getChildren().get(1);
        assertEquals("17", ((Label) hardBest.getChildren().get(1)).getText().toString());
        Label name = (Label) hardBest.getChildren().get(0);
        // Cap height times the label's font scale must come to at least 12 units.
        assertTrue("row capitals readable in the 540 window", name.getStyle().font.getCapHeight() * name.getFontScaleY() >= 12);
        tap(stats.backBtn);
        assertNull(find(menu.getHudStage(), StatisticScreen.class));
    }

    private ItemShop openShop() {
        tap(menu.shopBtn);
        // Runs half a second of frames before looking for the shop on the hud stage.
        frames(game, 0.5f);
        return find(menu.getHudStage(), ItemShop.class);
    }

    private Actor child(SuperTable table, int index) {
        return table.getChildren().get(index);
    }

    @Test
    public void shopSellsSetsPaysForAdsAndSavesOnBack() {
        ItemShop shop = openShop();
        // Shop child 3 is a scroll pane around the 13 item cells, the shop's last child is the
        // button row, and child 1 of shop child 1 is the coin label.
        SuperTable items = (SuperTable) ((ScrollPane) shop.getChildren().get(3)).getActor();
        assertEquals(13, items.getChildren().size);
        SuperTable buttons = (SuperTable) shop.getChildren().peek();
        SuperLabel coins = (SuperLabel) child((SuperTable) shop.getChildren().get(1), 1);
        assertEquals("COINS: [YELLOW]0", coins.getLabel().getText().toString());
        // Button 0 asks for a rewarded video; Phone completes it at once, so the 50 coins are
        // granted, shown in both labels and saved before the next line runs.
        tap(child(buttons, 0));
        assertEquals(50, user.getCoin());
        assertEquals("COINS: [YELLOW]50", coins.getLabel().getText().toString());
        assertEquals("50", menu.coinLabel.getLabel().getText().toString());
        assertTrue(phone.calls.contains("video"));
        assertEquals(50, stored().getCoin());

        // 50 + 150 = 200 coins; button 1 buys a random set and spends all of them, leaving 0, and
        // the set it adds becomes the one in use.
        user.addCoin(150);
        tap(child(buttons, 1));
        assertEquals(0, user.getCoin());
        assertEquals(2, user.getOwnChallenge().size());
        String bought = user.getOwnChallenge().get(1);
        assertEquals(bought, user.getInUsePengId());
        assertEquals("COINS: [YELLOW]0", coins.getLabel().getText().toString());

        // Tapping item cell 0 puts "set1" back in use.
        tap(items.getChildren().get(0));
        assertEquals("set1", user.getInUsePengId());

        // Child 0 of shop child 0 is the back button; after half a second of frames the shop is
        // gone and the store holds the coins, owned sets and set in use.
        tap(((SuperTable) shop.getChildren().get(0)).getChildren().get(0));
        frames(game, 0.5f);
        assertNull(find(menu.getHudStage(), ItemShop.class));
        assertEquals("0", menu.coinLabel.getLabel().getText().toString());
        User saved = stored();
        assertEquals(0, saved.getCoin());
        assertEquals(user.getOwnChallenge(), saved.getOwnChallenge());
        assertEquals("set1", saved.getInUsePengId());
    }

    @Test
    public void randomBuyShortOfCoinsSpendsAndOwnsNothing() {
        // 199 is one coin short of the 200 the random buy cost above.
        user.addCoin(199);
        ItemShop shop = openShop();
        SuperTable buttons = (SuperTable) shop.getChildren().peek();
        tap(child(buttons, 1));
        assertEquals(199, user.getCoin());
        assertEquals(1, user.getOwnChallenge().size());
        // The ad button, child 0, is left with actions running after the refused buy.
        assertTrue(child(buttons, 0).hasActions());
    }

    @Test
    public void creditsShowAndATapClosesThem() {
        tap(menu.creditBtn);
        CreditPage credits = find(menu.getHudStage(), CreditPage.class);
        assertNotNull(credits);
        tap(credits);
        assertNull(find(menu.getHudStage(), CreditPage.class));
    }

    @Test
    public void soundAndMusicTogglesFollowAtOnceAndAreKept() {
        tap(menu.soundBtn);
        // The volume changes on the same tap, before any frame is rendered.
        assertEquals(0, AB.soundVolume, 0);
        assertEquals(menu.getTextureAtlas().findRegion("soundOffBtn"), menu.soundBtn.getDisplayFrame());
        tap(menu.musicBtn);
        assertEquals(0, AB.musicVolume, 0);
        assertTrue(stored().isSoundOff());
        assertTrue(stored().isMusicOff());

        // The volume is set back to 1 by hand, so the second start below must restore 0 from the
        // saved user.
        AB.soundVolume = 1;
        MyGdxGame again = TestGame.start(phone, null);
        assertEquals(0, AB.soundVolume, 0);
        assertEquals(again.getUiSkin().getAtlas().findRegion("musicOffBtn"), ((MenuScreen) again.getScreen()).musicBtn.getDisplayFrame());
        // Tapping sound again on the second game brings the volume back to 1.
        tap(((MenuScreen) again.getScreen()).soundBtn);
        assertEquals(1, AB.soundVolume, 0);
    }

    @Test
    public void backTwiceQuicklyLeavesTheGame() {
        // TestApp.exit only raises a flag, so the test can see that the first BACK keeps the game
        // open and an immediate second one exits.
        menu.keyDown(Input.Keys.BACK);
        assertFalse(TestGame.app().exited);
        menu.keyDown(Input.Keys.BACK);
        assertTrue(TestGame.app().exited);
    }
}
