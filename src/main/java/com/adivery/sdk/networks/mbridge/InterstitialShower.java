/*
 * Wraps a loaded MBridge interstitial handler as an Adivery InterstitialAd: show calls the
 * handler's show() without using the ShowContext, and closeOnShow reports true.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.InterstitialAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import display.ShowContext;

public final class InterstitialShower extends InterstitialAd {
    public final MBNewInterstitialHandler handler;

    public InterstitialShower(MBNewInterstitialHandler mBNewInterstitialHandler) {
        this.handler = mBNewInterstitialHandler;
    }

    @Override
    public void show(ShowContext showContext) {
        this.handler.show();
    }

    @Override
    public boolean closeOnShow() {
        return true;
    }
}
