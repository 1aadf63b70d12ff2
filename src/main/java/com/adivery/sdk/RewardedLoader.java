package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads one rewarded ad for the params of a fetched network entry.
 */
public abstract class RewardedLoader {
    public void loadRewarded(Context context, JSONObject params, AdiveryCallback callback, Long sessionId) {
        // Throws ClassCastException unless callback is a RewardedCallback.
        loadRewarded(context, params, (RewardedCallback) callback, sessionId);
    }

    public abstract void loadRewarded(Context context, JSONObject params, RewardedCallback callback, Long sessionId);
}
