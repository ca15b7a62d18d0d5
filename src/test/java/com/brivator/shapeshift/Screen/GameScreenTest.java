/*
 * JUnit tests drive GameScreen through the TestGame harness, with a recording phone and a
 * preference store cleared around each test. Most tests build a screen with no wave, drop shapes
 * by hand with chosen codes, lanes and wave size, and render until the shape is judged. play
 * instead goes through the menu to a real first wave. The tests cover lane shifts, catches,
 * statistics, endings, window buttons, high scores and the ad-removal purchase.
 */
package com.brivator.shapeshift.Screen;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.shapeshift.DefaultPack.MemoryManager;
import com.brivator.shapeshift.DefaultPack.SuperLabel;
import com.brivator.shapeshift.DefaultPack.User;
import com.brivator.shapeshift.MyGdxGame;
import com.brivator.shapeshift.TestGame;
import com.brivator.shapeshift.component.FallingShape;
import com.brivator.shapeshift.component.Level;
import com.brivator.shapeshift.component.SpeedLineEffect;
import com.brivator.shapeshift.stubs.DesktopPurchaseManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static com.brivator.shapeshift.Screen.MenuScreenTest.find;
import static com.brivator.shapeshift.TestGame.WIDTH;
import static com.brivator.shapeshift.TestGame.frames;
import static com.brivator.shapeshift.TestGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameScreenTest {
    /**
     * Records the service calls the game makes, checked by the share, rate and banner asserts.
     */
    TestGame.Phone phone = new TestGame.Phone();
    MyGdxGame game;
    GameScreen screen;
    User user;

    @Before
    public void start() {
        // Cleared before and after, so a saved user never leaks between tests.
        TestGame.clearStore();
        game = TestGame.start(phone, new DesktopPurchaseManager());
        user = game.getUser();
    }

    @After
    public void clearStore() {
        TestGame.clearStore();
    }

    /** Plays from the menu in the given mode, up to the first wave. */
    private void play(int level) {
        // Set before the menu is built, since its mode row reads cacheLevel in the constructor.
        user.setCacheLevel(level);
        MenuScreen menu = new MenuScreen(game);
        game.setScreen(menu);
        game.render();
        tap(menu.playBtn);
        // Renders up to 600 frames until the menu hands over to the game screen.
        for (int i = 0; i < 600 && game.getScreen() == menu; i++) game.render();
        screen = (GameScreen) game.getScreen();
        // One more frame lets the first update start a wave, since an empty shapes list counts as
        // all judged.
        game.render();
    }

    /** A game of the given mode in which no wave has started yet. */
    private void newGame(int level) {
        screen = new GameScreen(game, level);
        // No frame is rendered, so shapes stays empty until the test drops its own.
        game.setScreen(screen);
    }

    private FallingShape drop(int code, int lane, int waveSize) {
        FallingShape shape = new FallingShape(screen.atlas, screen.getMainStage().getRoot(), screen.set, code, lane);
        shape.duplet = waveSize == 2;
        shape.triplet = waveSize == 3;
        // Silent fall; unlike nextWave, no timing is scaled and no coin is added.
        shape.fall(0);
        screen.shapes.add(shape);
        return shape;
    }

    private int code() {
        return screen.target.getShapeCode();
    }

    private int otherCode() {
        return (code() + 1) % 3;
    }

    private void untilJudged(FallingShape shape) {
        for (int i = 0; i < 1000 && !shape.isPass(); i++) game.render();
    }

    private FallingShape match() {
        for (FallingShape shape : screen.shapes) {
            if (shape.getShapeCode() == code()) return shape;
        }
        return null;
    }

    /**
     * Each tap at an edge moves the target one lane at once, without rendering.
     */
    private void steer(int lane) {
        while (screen.target.getPos() < lane) screen.touchDown(WIDTH - 1, 0, 0, 0);
        while (screen.target.getPos() > lane) screen.touchDown(0, 0, 0, 0);
    }

    /**
     * A fresh read from preferences, proving a save reached storage.
     */
    private User stored() {
        return new MemoryManager("memory1").loadUser("bobi");
    }

    @Test
    public void touchOnTheLeftHalfMovesTheTargetOneLaneLeft() {
        play(Level.EASY);
        // From the middle lane, a left-quarter tap reaches lane 0. After half a second, the image
        // centre sits at laneDis within half a pixel.
        screen.touchDown(WIDTH / 4, 100, 0, 0);
        assertEquals(0, screen.target.getPos());
        assertTrue(screen.leftArrow.hasActions());
        assertFalse(screen.rightArrow.hasActions());
        assertNotNull(find(screen.getMainStage(), SpeedLineEffect.class));
        frames(game, 0.5f);
        assertEquals(GameScreen.laneDis, screen.target.getImageCenterX(), 0.5f);
    }

    @Test
    public void theTargetStopsAtTheFirstAndLastLaneAndAfterTheGameEnds() {
        newGame(Level.EASY);
        // Two left taps from lane 1 stop at 0 and three right taps stop at 2. After a wrong shape
        // ends the game, a tap moves nothing.
        screen.touchDown(0, 0, 0, 0);
        screen.touchDown(0, 0, 0, 0);
        assertEquals(0, screen.target.getPos());
        for (int i = 0; i < 3; i++) screen.touchDown(WIDTH - 1, 0, 0, 0);
        assertEquals(2, screen.target.getPos());
        untilJudged(drop(otherCode(), 2, 1));
        screen.touchDown(0, 0, 0, 0);
        assertEquals(2, screen.target.getPos());
    }

    @Test
    public void catchingTheMatchScoresAndChangesTheTarget() {
        play(Level.MEDIUM);
        FallingShape match = match();
        int code = code();
        steer(match.getPos());
        untilJudged(match);
        assertFalse(screen.gameOver);
        assertEquals(1, screen.score);
        assertEquals("1", screen.scoreLabel.getLabel().getText().toString());
        assertEquals(1, user.getTotalShapeClears()[Level.MEDIUM]);
        assertNotEquals(code, code());
        assertEquals(1, screen.target.getTotalMothers());
    }

    @Test
    public void aCatchCountsItsWaveOnceAndACoinShapePays() {
        newGame(Level.HARD);
        // The target starts in lane 1, so these drops are caught without steering. The pair catch
        // adds a duplet but no triplet and no coin. The user persists across both games, so the
        // total reaches 2.
        untilJudged(drop(code(), 1, 2));
        assertEquals(0, user.getTripletClears()[Level.HARD]);
        assertEquals(0, user.getCoin());
        newGame(Level.HARD);
        FallingShape coinShape = drop(code(), 1, 3);
        coinShape.createCoin();
        untilJudged(coinShape);
        assertEquals(1, user.getDupletsClear()[Level.HARD]);
        assertEquals(1, user.getTripletClears()[Level.HARD]);
        assertEquals(2, user.getTotalShapeClears()[Level.HARD]);
        assertEquals(10, user.getCoin());
        assertEquals("10", screen.coinLabel.getLabel().getText().toString());
    }

    @Test
    public void aWrongShapeOnTheTargetOrTheMatchElsewhereEndsTheGame() {
        newGame(Level.EASY);
        // All three fall abreast and are judged in one frame. The catch changes the target's code,
        // yet the other two pass without ending the game.
        FallingShape caught = drop(code(), 1, 3);
        FallingShape left = drop((code() + 1) % 3, 0, 3);
        FallingShape right = drop((code() + 2) % 3, 2, 3);
        untilJudged(caught);
        assertTrue(left.isPass() && right.isPass());
        assertFalse(screen.gameOver);

        newGame(Level.EASY);
        // A wrong code in the target's lane ends the game and stays listed as the marked culprit.
        FallingShape wrong = drop(otherCode(), 1, 1);
        untilJudged(wrong);
        assertTrue(screen.gameOver);
        assertTrue(wrong.isGg());
        assertEquals(1, screen.shapes.size());

        newGame(Level.EASY);
        // The match falling in lane 2 while the target waits in lane 1 is a miss.
        untilJudged(drop(code(), 2, 1));
        assertTrue(screen.gameOver);
    }

    @Test
    public void aMissEndsTheGameSavesTheStatisticsAndShowsTheWindow() {
        play(Level.EASY);
        // One lane past the match, modulo 3, is always a different lane.
        steer((match().getPos() + 1) % 3);
        untilJudged(match());
        assertTrue(screen.gameOver);
        frames(game, 2);
        GameOverWindow window = find(screen.getHudStage(), GameOverWindow.class);
        assertNotNull(window);
        assertEquals(1, stored().getTimePlays()[Level.EASY]);
        // Score 0 does not beat the stored 0, so no NEW label appears.
        assertNull(newLabel());
        Group scoreGroup = window.scoreTable.getParent();
        // Layout check: the score table is centred on its group's origin, and the group's first
        // child sits at y 0.
        assertEquals(scoreGroup.getOriginX(), window.scoreTable.getX() + window.scoreTable.getWidth() / 2, 0.5f);
        assertEquals(0, scoreGroup.getChildren().first().getY(), 0.5f);

        tap(window.shareBtn);
        tap(window.likeUsBtn);
        // Share then rate: the last call is rate, and the one before it is a share text holding
        // the score 0 as a whole word.
        assertEquals("rate", phone.calls.get(phone.calls.size() - 1));
        assertTrue(phone.calls.get(phone.calls.size() - 2).matches("share .*\\b0\\b.*"));
        tap(window.restartBtn);
        assertEquals(Level.EASY, ((GameScreen) game.getScreen()).level);
        assertNotEquals(screen, game.getScreen());
        // The old window's home button still works after restart replaced the screen.
        tap(window.homeBtn);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    private Actor newLabel() {
        for (Actor actor : screen.getHudStage().getActors()) {
            if (actor instanceof SuperLabel && ((SuperLabel) actor).getLabel().getText().toString().equals("NEW")) {
                return actor;
            }
        }
        return null;
    }

    private void missWithScore(int score) {
        newGame(Level.MEDIUM);
        // The score is set directly before the miss, so only the high-score comparison is
        // exercised.
        screen.score = score;
        untilJudged(drop(otherCode(), 1, 1));
        frames(game, 2);
    }

    @Test
    public void theHighScoreRisesOnlyWhenBeaten() {
        // Best is 5: scoring 3 leaves it and shows no NEW, while scoring 7 stores 7 and shows NEW.
        user.getHighScores()[Level.MEDIUM] = 5;
        missWithScore(3);
        assertEquals(5, user.getHighScores()[Level.MEDIUM]);
        assertNull(newLabel());
        missWithScore(7);
        assertEquals(7, stored().getHighScores()[Level.MEDIUM]);
        assertNotNull(newLabel());
    }

    private GameOverWindow lose() {
        newGame(Level.EASY);
        untilJudged(drop(otherCode(), 1, 1));
        frames(game, 2);
        return find(screen.getHudStage(), GameOverWindow.class);
    }

    @Test
    public void removeAdsIsSetOnlyByAPaidPurchase() {
        // The desktop purchase manager leaves removeAds unset.
        tap(lose().noAdsBtn);
        frames(game, 0.1f);
        assertFalse(user.isRemoveAds());

        // A store that pays sets the flag, stores it and has the phone hide the banner.
        game.purchaseManager = new PaidStore();
        tap(lose().noAdsBtn);
        frames(game, 0.1f);
        assertTrue(user.isRemoveAds());
        assertTrue(stored().isRemoveAds());
        assertTrue(phone.calls.contains("hideBanner"));
    }

    /** A store in which every purchase is paid. */
    static class PaidStore implements PurchaseManager {
        PurchaseObserver observer;

        public String storeName() {
            return "paid";
        }

        public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
            // Installs at once and reports it to the observer.
            this.observer = observer;
            observer.handleInstall();
        }

        public boolean installed() {
            return observer != null;
        }

        public void dispose() {
        }

        public void purchase(String identifier) {
            // Every purchase succeeds immediately with a transaction naming the product.
            Transaction transaction = new Transaction();
            transaction.setIdentifier(identifier);
            observer.handlePurchase(transaction);
        }

        public void purchaseRestore() {
        }

        public Information getInformation(String identifier) {
            return Information.UNAVAILABLE;
        }
    }
}
