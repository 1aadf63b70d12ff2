package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads one interstitial ad for the params of a fetched network entry.
 */
public abstract class InterstitialLoader {
    public void loadInterstitial(Context context, JSONObject params, AdiveryCallback callback, Long sessionId) {
        // Throws ClassCastException unless callback is an InterstitialCallback.
        loadInterstitial(context, params, (InterstitialCallback) callback, sessionId);
    }

    public abstract void loadInterstitial(Context context, JSONObject params, InterstitialCallback callback, Long sessionId);
}
