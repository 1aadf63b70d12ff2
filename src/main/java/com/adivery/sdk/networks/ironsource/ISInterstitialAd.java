/*
 * Wraps IronSource's static interstitial API as an InterstitialAd. Readiness checks and display go
 * straight to the IronSource SDK, and only the network name is read from the owning ISNetwork.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import display.ShowContext;

public final class ISInterstitialAd extends InterstitialAd {
    public final ISNetwork network;

    public ISInterstitialAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public String getNetworkName() {
        return this.network.getNetworkName();
    }

    @Override
    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void show(ShowContext showContext) {
        IronSource.showInterstitial();
    }
}
