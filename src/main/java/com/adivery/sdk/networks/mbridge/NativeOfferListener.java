/*
 * Forwards MBridge native ad events to the Adivery native callback and the load listener. A
 * non-empty loaded list becomes a NativeOffer built from its first campaign. The load listener is
 * told true when the ad frames load and false after a load error.
 */
package com.adivery.sdk.networks.mbridge;

import kotlin.collections.CollectionsKt;

import com.adivery.sdk.AdiveryNativeCallback;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import functions.LoadListener;

import java.util.List;

public final class NativeOfferListener implements NativeListener.NativeAdListener {
    public final AdiveryNativeCallback callback;
    public final MBNativeHandler handler;
    public final LoadListener onAdLoadedOrFailed;

    public NativeOfferListener(AdiveryNativeCallback adiveryNativeCallback, MBNativeHandler mBNativeHandler, LoadListener adLoadCallback) {
        this.callback = adiveryNativeCallback;
        this.handler = mBNativeHandler;
        this.onAdLoadedOrFailed = adLoadCallback;
    }

    public void onAdClick(Campaign campaign) {
        this.callback.onAdClicked();
    }

    public void onAdFramesLoaded(List list) {
        this.onAdLoadedOrFailed.onResult(true);
    }

    public void onAdLoadError(String str) {
        AdiveryNativeCallback adiveryNativeCallback = this.callback;
        // A null error message becomes an empty string, and no "MBridge: " prefix is added here,
        // unlike the banner path.
        adiveryNativeCallback.onAdLoadFailed(str == null ? "" : str);
        this.onAdLoadedOrFailed.onResult(false);
    }

    public void onAdLoaded(List list, int i) {
        // A null or empty list leads to no callback at all, so neither onAdLoaded nor
        // onAdLoadFailed fires; the count argument is not read.
        if (list != null && !list.isEmpty()) {
            Campaign campaign = (Campaign) CollectionsKt.first(list);
            NativeOffer nativeOffer = new NativeOffer(this.callback, this.handler, list, campaign);
            this.callback.onAdLoaded(nativeOffer);
        }
    }

    public void onLoggingImpression(int i) {
    }
}
