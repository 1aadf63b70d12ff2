/*
 * Callback for native loads; onAdLoaded hands the app the loaded native ad.
 */
package com.adivery.sdk;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

public abstract class AdiveryNativeCallback extends AdiveryCallback {
    public void onAdLoaded(AdiveryNativeAd ad) {
    }
}
