package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads one native ad for the params of a fetched network entry.
 */
public abstract class NativeLoader {
    public void loadNative(Context context, JSONObject params, AdiveryCallback callback, Long sessionId) {
        // Throws ClassCastException unless callback is an AdiveryNativeCallback.
        loadNative(context, params, (AdiveryNativeCallback) callback, sessionId);
    }

    public abstract void loadNative(Context context, JSONObject params, AdiveryNativeCallback callback, Long sessionId);
}
