/*
 * Callbacks for a rewarded video ad being loaded, closed, completed, or failing to load.
 */
package com.brivator.shapeshift.DefaultPack;

public interface VideoEventListener {
    public void onRewardedVideoAdLoadedEvent();

    public void onRewardedVideoAdClosedEvent();

    public void onRewardedVideoCompletedEvent();

    public void onRewardedVideoFailedToLoadEvent();
}
