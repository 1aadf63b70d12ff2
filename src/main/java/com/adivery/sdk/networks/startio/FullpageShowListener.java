/*
 * Each of the four display events maps to exactly one callback call; hidden means closed and not
 * displayed means a show failure.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.InterstitialCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Turns StartApp show events of a full-page ad into InterstitialCallback calls.
 */
public final class FullpageShowListener implements AdDisplayListener {
    private final InterstitialCallback callback;

    public FullpageShowListener(InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void adHidden(Ad ad) {
        callback.onAdClosed();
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
        // The ad's error text is appended as is; a null ad gives "StartIO failed to show ad:
        // null".
        callback.onAdShowFailed("StartIO failed to show ad: " + (ad == null ? null : ad.errorMessage));
    }
}
