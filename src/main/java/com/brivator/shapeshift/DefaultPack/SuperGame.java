/*
 * Base libGDX game that owns shared services: the constructors make an internal-file AssetManager
 * and may keep an AndroidTask, and create loads the stored user and ad-click history, falling back
 * to new ones when loading throws, then builds the ShapeRenderer. resume refreshes and saves the
 * click history as create does, so it relies on create having run. dispose copies the AB volumes
 * into the user before disposing the screen, renderer and assets. The skin stays null until
 * setUiSkin is called.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.ads.AdsClickHistory;

import static com.brivator.shapeshift.DefaultPack.MyDebugger.d;

public class SuperGame extends Game {

    private User user;

    private AssetManager assetManager;
    private MemoryManager memoryManager;
    private Skin uiSkin;
    /**
     * Cancelling stops the touch-down from going on to other listeners and actors, and returning
     * false asks for no touch-up or drag events, so an actor carrying this listener swallows
     * presses.
     */
    protected InputListener ignoreTouchDown = new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Stays null when the no-argument constructor is used, which showBannerAdsSuper checks for.
     */
    private AndroidTask androidTask=null;
    public PurchaseManager purchaseManager;
    private AdsClickHistory adsClickHistory;

    public SuperGame(){
        super();
        assetManager = new AssetManager(new InternalFileHandleResolver());
    }

    public SuperGame(AndroidTask androidTask){
        super();
        assetManager = new AssetManager(new InternalFileHandleResolver());
        this.androidTask=androidTask;
    }

    @Override
    public void resume() {
        super.resume();
        adsClickHistory.refresh();
        memoryManager.saveAdsClickHistory();
    }

    @Override
    public void create() {
        memoryManager= new MemoryManager("memory1");



        try {
            user = memoryManager.loadUser("bobi");
        } catch(Exception e) {
            d("LOAD USER ERROR:\n"+e.getMessage());
            user = memoryManager.createNewUser("bobi");
        }
        try {
            adsClickHistory = memoryManager.loadAdsClickHistory("ch");
        } catch(Exception e) {
            d("loading ch failed with "+e.getMessage());
            adsClickHistory = memoryManager.newAdsClickHistory("ch");
        }
        adsClickHistory.refresh();
        memoryManager.saveAdsClickHistory();


        shapeRenderer = new ShapeRenderer();
    }

    @Override
    public void dispose() {
        d("dispose setup volume");
        user.setMusicVolume(AB.musicVolume);
        user.setSoundVolume(AB.soundVolume);
        super.dispose();
        shapeRenderer.dispose();
        assetManager.dispose();
    }

    public User getUser() {
        return user;
    }

    public void addCoins() {

    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public ShapeRenderer shapeRenderer;

    public MemoryManager getMemoryManager() {
        return memoryManager;
    }


    public Skin getUiSkin() {
        return uiSkin;
    }

    public void setUiSkin(Skin uiSkin) {
        this.uiSkin = uiSkin;
    }

    public AndroidTask getAndroidTask() {
        return androidTask;
    }

    public void showBannerAdsSuper() {
        // A banner shows only when there is an AndroidTask, it reports being online and the user's
        // remove-ads flag is off.
        if(getAndroidTask()!=null && getAndroidTask().isOnline() && !getUser().isRemoveAds())
            getAndroidTask().showBannerAd();
    }

    public AdsClickHistory getAdsClickHistory() {
        return adsClickHistory;
    }
}
