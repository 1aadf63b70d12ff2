/*
 * Maps each IronSource interstitial event one to one onto the callback given at construction; a
 * ready event hands the callback a new ISInterstitialAd built on the stored network, and failures
 * pass on only the error's message.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.InterstitialCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Forwards IronSource interstitial events to the callback of the load that set it.
 */
public final class ISInterstitialListener implements InterstitialListener {
    private final InterstitialCallback callback;
    private final ISNetwork network;

    public ISInterstitialListener(InterstitialCallback callback, ISNetwork network) {
        this.callback = callback;
        this.network = network;
    }

    @Override
    public void onInterstitialAdReady() {
        // Each ready event makes a fresh ad object, so a second ready yields a second onAdLoaded.
        callback.onAdLoaded(new ISInterstitialAd(network));
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        callback.onAdLoadFailed(error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened() {
        callback.onAdShown();
    }

    @Override
    public void onInterstitialAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onInterstitialAdClosed() {
        callback.onAdClosed();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        callback.onAdShowFailed(error.getErrorMessage());
    }
}
