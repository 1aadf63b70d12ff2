/*
 * Takes the StartApp load result for a full-page ad and reports it to the InterstitialCallback:
 * success hands over a FullpageAd built on the same StartAppAd, and failure logs and reports a
 * message.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.AdLog;
import com.adivery.sdk.InterstitialCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class FullpageAdListener implements AdEventListener {

    public final InterstitialCallback listener;
    public final StartAppAd startAppAd;
    public final StartIOAdapter adapter;

    public FullpageAdListener(InterstitialCallback listener,
                       StartAppAd startAppAd, StartIOAdapter adapter) {
        this.listener = listener;
        this.startAppAd = startAppAd;
        this.adapter = adapter;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // A null ad gives a message ending in "null" instead of throwing, and the log and the
        // callback get the same text.
        AdLog.logger.log("StartIO failed to load ad: " + (ad == null ? null : ad.errorMessage));
        listener.onAdLoadFailed("StartIO failed to load ad: " + (ad == null ? null : ad.errorMessage));
    }

    @Override
    public void onReceiveAd(Ad p0) {
        // The ad handed on wraps the StartAppAd given at construction, not the p0 argument.
        this.listener.onAdLoaded(new FullpageAd(this.startAppAd, this.listener, adapter));
    }
}
