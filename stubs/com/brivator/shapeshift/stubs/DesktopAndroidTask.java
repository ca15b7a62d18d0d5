package com.brivator.shapeshift.stubs;

import com.badlogic.gdx.Gdx;
import com.brivator.shapeshift.DefaultPack.AndroidTask;
import com.brivator.shapeshift.DefaultPack.VideoEventListener;

/**
 * Stand-in for the phone's ads, sign-in, share and rate services on the desktop: it is online and
 * prints each request instead of serving it.
 */
public class DesktopAndroidTask implements AndroidTask {
    private boolean signedIn;

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void showBannerAd() {
        log("banner shown");
    }

    @Override
    public void hideBannerAd() {
        log("banner hidden");
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void signIn() {
        signedIn = true;
        log("signed in");
    }

    @Override
    public void share(String text) {
        log("share: " + text);
    }

    @Override
    public void rateApp() {
        log("rate the app");
    }

    /**
     * Reports the video loaded, watched to the end and closed, in that order.
     */
    @Override
    public void showRewardedVideo(VideoEventListener listener) {
        log("rewarded video");
        listener.onRewardedVideoAdLoadedEvent();
        listener.onRewardedVideoCompletedEvent();
        listener.onRewardedVideoAdClosedEvent();
    }

    private void log(String msg) {
        Gdx.app.log("AndroidTask", msg);
    }
}
