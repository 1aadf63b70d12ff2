/*
 * Wraps an AdMob NativeAd in a public final field; recordImpression stays abstract, so a concrete
 * subclass still supplies it.
 */
package com.adivery.sdk.networks.admob;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad loaded by AdMob.
 */
public abstract class AdMobNativeAd extends AdiveryNativeAd {
    public final NativeAd nativeAd;

    public AdMobNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
