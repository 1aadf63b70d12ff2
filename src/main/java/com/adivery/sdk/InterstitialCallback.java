/*
 * Callback for interstitial loads, adding the loaded ad and its closing to AdiveryCallback's
 * events.
 */
package com.adivery.sdk;

public abstract class InterstitialCallback extends AdiveryCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdClosed() {
    }
}
