/*
 * Forwards MBridge interstitial events to the stored callback; a loaded resource becomes an
 * InterstitialShower on the stored handler, and the MBridge ids every event carries are ignored.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.InterstitialCallback;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Bridges MBridge interstitial events to InterstitialCallback.
 */
public final class InterstitialListener implements NewInterstitialListener {
    public final InterstitialCallback callback;
    public final MBNewInterstitialHandler handler;

    public InterstitialListener(InterstitialCallback callback, MBNewInterstitialHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        this.callback.onAdLoaded(new InterstitialShower(this.handler));
    }

    public void onResourceLoadFail(MBridgeIds mBridgeIds, String str) {
        // A null failure text is replaced, so the callback always gets a message: null gives
        // "MBridge: no fill".
        this.callback.onAdLoadFailed(str == null ? "MBridge: no fill" : str);
    }

    public void onAdShow(MBridgeIds mBridgeIds) {
        this.callback.onAdShown();
    }

    public void onAdClicked(MBridgeIds mBridgeIds) {
        this.callback.onAdClicked();
    }

    public void onAdClose(MBridgeIds mBridgeIds) {
        this.callback.onAdClosed();
    }

    public void onShowFail(MBridgeIds mBridgeIds, String str) {
        // Same null guard for show failures, with its own fallback text.
        this.callback.onAdShowFailed(str == null ? "MBridge: Unknown Error" : str);
    }
}
