/*
 * Exposes an IronSource rewarded video through the InterstitialAd contract. isReady and show call
 * the IronSource rewarded-video API directly, and the network name comes from the owning
 * ISNetwork.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import display.ShowContext;

public final class ISRewardedAd extends InterstitialAd {
    public final ISNetwork network;

    public ISRewardedAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public String getNetworkName() {
        return this.network.getNetworkName();
    }

    @Override
    public boolean isReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void show(ShowContext showContext) {
        IronSource.showRewardedVideo();
    }
}
