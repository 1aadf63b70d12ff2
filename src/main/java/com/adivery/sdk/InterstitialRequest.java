/*
 * Adapts one AdMob interstitial load to InterstitialCallback. start begins the load with this
 * object as AdMob's load callback. A success hands the app an InterstitialAd whose show wires
 * AdMob's full-screen events to onAdShown and onAdClosed, and a failure passes AdMob's message on.
 */
package com.adivery.sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import display.ShowContext;

/**
 * One AdMob interstitial load on an activity.
 */
public final class InterstitialRequest extends InterstitialAdLoadCallback {
    private final Activity activity;
    private final String adUnitId;
    private final InterstitialCallback callback;

    public InterstitialRequest(Activity activity, String adUnitId, InterstitialCallback callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void start() {
        // Because this object is the load callback, AdMob answers through onAdLoaded or
        // onAdFailedToLoad below.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), this);
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        callback.onAdLoaded(new InterstitialAd() {
            @Override
            public void show(ShowContext showContext) {
                // The full-screen callback is attached only at show time, just before the ad is
                // shown.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        callback.onAdShown();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdClosed();
                    }
                });
                // Shown on the activity given at construction; the ShowContext argument is not
                // used.
                ad.show(activity);
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdLoadFailed("AdMob: " + error.getMessage());
    }
}
