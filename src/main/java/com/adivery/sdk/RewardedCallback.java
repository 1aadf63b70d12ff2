/*
 * Callback for rewarded loads: the loaded ad, the reward, and the close along with whether the
 * reward was earned.
 */
package com.adivery.sdk;

public abstract class RewardedCallback extends AdiveryCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdRewarded(boolean rewarded) {
    }

    public void onAdClosed(boolean rewarded) {
    }
}
