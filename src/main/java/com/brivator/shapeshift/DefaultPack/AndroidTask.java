package com.brivator.shapeshift.DefaultPack;

/**
 * The phone's services, implemented by the platform launcher and handed to the game.
 */
public interface AndroidTask {
    boolean isOnline();

    void showBannerAd();

    void hideBannerAd();

    boolean isSignedIn();

    void signIn();

    void share(String text);

    void rateApp();

    void showRewardedVideo(VideoEventListener listener);
}
