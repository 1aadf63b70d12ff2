/*
 * Rewarded counterpart of FullpageAd: it extends InterstitialAd, passes the readiness check and
 * showing to the loaded StartAppAd, and reports the adapter's network name.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.RewardedCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import display.ShowContext;

public final class RewardedAd extends InterstitialAd {

    public final StartAppAd ad;
    public final RewardedCallback listener;
    public final StartIOAdapter adapter;

    public RewardedAd(StartAppAd ad, RewardedCallback listener, StartIOAdapter adapter) {
        super();
        this.ad = ad;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void show(ShowContext context) {
        // Show events go to the RewardedCallback through a new RewardedShowListener, and the
        // reward comes from the video listener that RewardedAdListener attaches after loading.
        ad.showAd(new RewardedShowListener(listener));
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
