/*
 * Takes the StartApp load result for a rewarded video. On failure it logs the error and reports
 * it. On success it hands a RewardedAd to the callback and then attaches a reward listener to the
 * same StartAppAd.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.AdLog;
import com.adivery.sdk.RewardedCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import listeners.VideoRewardListener;

public final class RewardedAdListener implements AdEventListener {

    public final RewardedCallback listener;
    public final StartAppAd startAppAd;
    public final StartIOAdapter adapter;

    public RewardedAdListener(RewardedCallback listener,
                       StartAppAd startAppAd, StartIOAdapter adapter) {
        this.listener = listener;
        this.startAppAd = startAppAd;
        this.adapter = adapter;
    }

    /**
     * Reports a granted reward to the given callback by passing true.
     */
    public static final void grantReward(RewardedCallback listener) {
        listener.onAdRewarded(true);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdLog.logger.log("StartIO failed to load ad: " + (ad == null ? null : ad.errorMessage));
        // A null ad yields the text "null" in the message rather than an exception.
        listener.onAdLoadFailed("StartIO failed to load ad: " + (ad == null ? null : ad.errorMessage));
    }

    @Override
    public void onReceiveAd(Ad p0) {
        this.listener.onAdLoaded(new RewardedAd(this.startAppAd, this.listener, adapter));
        // The video listener is attached only after onAdLoaded returns, so the callback learns of
        // the load before any reward listener is in place.
        startAppAd.setVideoListener(new VideoRewardListener(listener));
    }
}
