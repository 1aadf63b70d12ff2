/*
 * Maps IronSource rewarded-video events onto the callback given at construction; a ready event
 * hands over a new ISRewardedAd on the stored network. The reward event sets a flag as well as
 * reporting it, and the close passes that flag on, so the close tells whether a reward came first.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.RewardedCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

/**
 * Forwards IronSource rewarded-video events to the callback of the load that set it.
 */
public final class ISRewardedListener implements RewardedVideoManualListener {
    private final RewardedCallback callback;
    private final ISNetwork network;
    /**
     * Starts false, so a close with no reward before it reports false; nothing here sets it back.
     */
    private boolean rewarded;

    public ISRewardedListener(RewardedCallback callback, ISRewardedLoader loader, ISNetwork network) {
        this.callback = callback;
        this.network = network;
    }

    @Override
    public void onRewardedVideoAdReady() {
        callback.onAdLoaded(new ISRewardedAd(network));
    }

    @Override
    public void onRewardedVideoAdLoadFailed(IronSourceError error) {
        callback.onAdLoadFailed(error.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdOpened() {
        callback.onAdShown();
    }

    @Override
    public void onRewardedVideoAdRewarded() {
        rewarded = true;
        callback.onAdRewarded(true);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        callback.onAdClosed(rewarded);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        callback.onAdShowFailed(error.getErrorMessage());
    }
}
