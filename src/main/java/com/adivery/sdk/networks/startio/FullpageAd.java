/*
 * Wraps a loaded StartAppAd as an InterstitialAd: the readiness check and display go straight to
 * the StartApp object, and the network name comes from the owning adapter.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.InterstitialCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import display.ShowContext;

public final class FullpageAd extends InterstitialAd {

    public final StartAppAd ad;
    public final InterstitialCallback callback;

    public FullpageAd(StartAppAd ad, InterstitialCallback callback, StartIOAdapter adapter) {
        super();
        this.ad = ad;
        this.callback = callback;
        this.adapter = adapter;
    }

    public final StartIOAdapter adapter;

    @Override
    public void show(ShowContext context) {
        // Each call wraps the stored callback in a new FullpageShowListener, which receives the
        // show events.
        ad.showAd(new FullpageShowListener(callback));
    }

    @Override
    public boolean isReady() {
        return ad.isReady();

    }

    @Override
    public String getNetworkName() {
        return adapter.getNetworkName();
    }
}
