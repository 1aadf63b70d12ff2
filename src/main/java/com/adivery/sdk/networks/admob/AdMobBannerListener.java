/*
 * Turns AdMob banner events into AdiveryBannerCallback calls plus a boolean load result. On
 * success, the callback receives the AdView this listener was built with.
 */
package com.adivery.sdk.networks.admob;

import com.adivery.sdk.AdLog;
import com.adivery.sdk.AdiveryBannerCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import functions.LoadListener;

import checks.Checks;

public final class AdMobBannerListener extends AdListener {
    private final AdiveryBannerCallback callback;
    private final LoadListener onAdLoadedOrFailed;
    /**
     * The view whose load this listener watches; it is handed to the callback on success.
     */
    private final AdView view;

    public AdMobBannerListener(final AdiveryBannerCallback callback, final LoadListener onAdLoadedOrFailed, final AdView adView) {
        this.callback = callback;
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
        this.view = adView;
    }

    @Override
    public void onAdClicked(){
        this.callback.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Checks.checkParameter(loadAdError, "loadAdError");
        // On failure, the error is logged, then reported to the callback with "AdMob: " in front
        // of AdMob's message, and only then is false sent to the load listener.
        AdLog.logger.info(String.format("AdMobAdapter Ads: AdListener.onAdFailedToLoad %s",
                loadAdError.getMessage()));
        this.callback.onAdLoadFailed("AdMob: " + loadAdError.getMessage());
        this.onAdLoadedOrFailed.onResult(false);
    }

    @Override
    public void onAdLoaded() {
        // On success the load listener hears true before the callback gets the view, the reverse
        // of the failure path's order.
        this.onAdLoadedOrFailed.onResult(true);
        this.callback.onAdLoaded(this.view);
    }

    /**
     * The tap that opens the overlay was already reported by onAdClicked.
     */
    @Override
    public void onAdOpened() {
    }


}
