package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads one banner ad for the params of a fetched network entry.
 */
public abstract class BannerLoader {
    public void loadBanner(Context context, JSONObject params, AdiveryCallback callback, Long sessionId) {
        // Throws ClassCastException unless callback is an AdiveryBannerCallback.
        loadBanner(context, params, (AdiveryBannerCallback) callback, sessionId);
    }

    public abstract void loadBanner(Context context, JSONObject params, AdiveryBannerCallback callback, Long sessionId);
}
