/*
 * Adapts a loaded AdMob NativeAd to AdMobNativeAd and sends impression recording to the Adivery
 * callback.
 */
package com.adivery.sdk.networks.admob;

import com.adivery.sdk.AdiveryNativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import checks.Checks;

public final class AdMobNativeAdWrapper extends AdMobNativeAd {
    private final AdiveryNativeCallback callback;

    public AdMobNativeAdWrapper(NativeAd nativeAd, AdiveryNativeCallback callback){
        super(nativeAd);
        Checks.checkNotNull(nativeAd);
        this.callback = callback;
    }

    @Override
    public void recordImpression() {
        callback.onAdShown();
    }
}
