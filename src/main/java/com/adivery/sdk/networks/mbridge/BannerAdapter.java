/*
 * Loads a banner through the MBridge banner view. loadBanner checks its arguments and reads
 * placement_id and unit_id from the params JSON, where a missing key becomes an empty string. It
 * then sizes and initialises an MBBannerView, attaches a BannerListener and starts the load. The
 * banner size and load listener are fixed at construction and passed on to that listener, which
 * later wraps the view for the callback and reports the outcome.
 */
package com.adivery.sdk.networks.mbridge;

import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import functions.LoadListener;

import checks.Checks;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAdapter extends BannerLoader {
    public final BannerSize size;
    /**
     * Receives true or false from BannerListener once the banner load succeeds or fails; this
     * class only hands it on.
     */
    public final LoadListener onAdLoadedOrFailed;

    public BannerAdapter(BannerSize size, LoadListener onAdLoadedOrFailed) {
        this.size = size;
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
    }

    @Override // com.adivery.sdk.BannerLoader
    public void loadBanner(Context context, JSONObject object, AdiveryCallback callback, Long l) {
        // Narrows the generic callback so the banner-specific overload runs; a callback of any
        // other type throws ClassCastException here.
        loadBanner(context, object, (AdiveryBannerCallback) callback, l);
    }

    public void loadBanner(Context context, JSONObject params, AdiveryBannerCallback callback, Long l) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");
        String optString;
        try {
            // Keeps the JSONException handler legal for the compiler.
            if (false) {
                throw (JSONException) null;
            }
            optString = params.optString("placement_id", "");
            Checks.checkNotNull(optString);
        } catch (JSONException e) {
            callback.onAdLoadFailed("MBridge: placement_id is invalid.");
            return;
        }
        String optString2;
        try {
            if (false) {
                throw (JSONException) null;
            }
            optString2 = params.optString("unit_id", "");
            Checks.checkNotNull(optString2);
        } catch (JSONException e2) {
            callback.onAdLoadFailed("MBridge: unit_id is invalid.");
            return;
        }
        // This same view instance goes to the listener, so on success it is the view placed inside
        // the container given to the callback.
        MBBannerView mBBannerView = new MBBannerView(context);
        // The converted size is used twice: to initialise the view here, and by the listener to
        // compute the view's layout size in dp.
        com.mbridge.msdk.out.BannerSize mBridgeSize = this.size.toMBridgeSize();
        mBBannerView.init(mBridgeSize, optString, optString2);
        mBBannerView.setBannerAdListener(new BannerListener(callback, this.onAdLoadedOrFailed, context, mBridgeSize, mBBannerView));
        mBBannerView.load();
    }
}
