package com.adivery.sdk.networks.startio;

import com.adivery.sdk.RewardedCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Turns StartApp show events of a rewarded video into RewardedCallback calls; the reward itself
 * arrives through the video listener, before the ad is hidden.
 */
public final class RewardedShowListener implements AdDisplayListener {
    private final RewardedCallback callback;

    public RewardedShowListener(RewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void adHidden(Ad ad) {
        // Always reports false here, whatever the video listener granted before.
        callback.onAdClosed(false);
    }

    @Override
    public void adDisplayed(Ad ad) {
        callback.onAdShown();
    }

    @Override
    public void adClicked(Ad ad) {
        callback.onAdClicked();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // With a null ad or a null errorMessage the message ends in "null".
        callback.onAdShowFailed("StartIO failed to show ad: " + (ad == null ? null : ad.errorMessage));
    }
}
