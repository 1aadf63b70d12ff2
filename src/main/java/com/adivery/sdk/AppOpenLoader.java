package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads one app-open ad for the params of a fetched network entry.
 */
public abstract class AppOpenLoader {
    /**
     * Reports through a RewardedCallback, the same events a rewarded load gives.
     */
    public abstract void loadAd(Context context, JSONObject params, RewardedCallback callback, Long sessionId);
}
