package com.adivery.sdk;

import android.view.View;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.mbridge.msdk.out.Campaign;

import java.util.List;

/**
 * A native ad of one MBridge campaign; the app registers the views that show it.
 */
public abstract class NativeOfferBase extends AdiveryNativeAd {
    /**
     * Fixed for the life of the ad.
     */
    public final Campaign campaign;

    public NativeOfferBase(Campaign campaign) {
        this.campaign = campaign;
    }

    public abstract void registerViews(View rootView, List clickableViews);
}
