package com.adivery.sdk.networks.mbridge;

import X1.Lists;

import com.adivery.sdk.AdiveryNativeCallback;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import i2.AdLoadCallback;

import java.util.List;

public final class NativeListener2 implements NativeListener.NativeAdListener {
    public final AdiveryNativeCallback callback;
    public final MBNativeHandler handler;
    public final AdLoadCallback onAdLoadedOrFailed;

    public NativeListener2(AdiveryNativeCallback adiveryNativeCallback, MBNativeHandler mBNativeHandler, AdLoadCallback adLoadCallback) {
        this.callback = adiveryNativeCallback;
        this.handler = mBNativeHandler;
        this.onAdLoadedOrFailed = adLoadCallback;
    }

    public void onAdClick(Campaign campaign) {
        this.callback.onAdClicked();
    }

    /**
     * The load result is reported as success only once frames arrive, not in onAdLoaded.
     */
    public void onAdFramesLoaded(List list) {
        this.onAdLoadedOrFailed.onAdLoadedOrFailed(Boolean.TRUE);
    }

    public void onAdLoadError(String str) {
        AdiveryNativeCallback adiveryNativeCallback = this.callback;
        adiveryNativeCallback.onAdLoadFailed(str == null ? "" : str);
        this.callback.onAdLoadFailed("MBridge " + str);
        this.onAdLoadedOrFailed.onAdLoadedOrFailed(Boolean.FALSE);
    }

    /**
     * A null or empty list produces no offer and no callback. Only the first campaign is surfaced,
     * which matches the ad_num of 1 requested by NativeAdapter.
     */
    public void onAdLoaded(List list, int i) {
        if (list != null && !list.isEmpty()) {
            Campaign campaign = (Campaign) Lists.first(list);
            NativeOffer nativeOffer = new NativeOffer(this.callback, this.handler, list, campaign);
            this.callback.onAdLoaded(nativeOffer);
        }
    }

    public void onLoggingImpression(int i) {
    }
}
