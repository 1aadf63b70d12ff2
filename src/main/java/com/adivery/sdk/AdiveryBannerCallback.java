/*
 * Callback for banner loads; onAdLoaded hands the app the loaded banner view.
 */
package com.adivery.sdk;

import android.view.View;

public abstract class AdiveryBannerCallback extends AdiveryCallback {
    public void onAdLoaded(View adView) {
    }
}
