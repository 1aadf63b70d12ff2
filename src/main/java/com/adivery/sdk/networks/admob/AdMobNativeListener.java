/*
 * Reports the outcome of an AdMob native request. Success only sends true to the load listener,
 * because handing over the ad object is left to the native-ad handler registered in
 * AdMobAdapter.loadNativeAd.
 */
package com.adivery.sdk.networks.admob;

import com.adivery.sdk.AdiveryNativeCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import functions.LoadListener;

import checks.Checks;

public final class AdMobNativeListener extends AdListener {
    private final AdiveryNativeCallback callback;
    private final LoadListener onAdLoadedOrFailed;

    public AdMobNativeListener( final AdiveryNativeCallback callback,  final LoadListener onAdLoadedOrFailed) {
        this.callback = callback;
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Checks.checkParameter(loadAdError, "loadAdError");
        onAdLoadedOrFailed.onResult(false);
        callback.onAdLoadFailed("AdMob: " + loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded() {
        onAdLoadedOrFailed.onResult(true);
    }

    @Override
    public void onAdOpened() {
        callback.onAdClicked();
    }

}
