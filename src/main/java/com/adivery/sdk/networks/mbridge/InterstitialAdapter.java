/*
 * Checks the placement and unit IDs from the params JSON and starts an MBridge interstitial load.
 * It wires an InterstitialListener to the new handler so that load and show events reach the
 * callback. A missing or empty ID fails the load at once, and no handler is created.
 */
package com.adivery.sdk.networks.mbridge;

import android.content.Context;

import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import checks.Checks;

import org.json.JSONObject;

public final class InterstitialAdapter extends InterstitialLoader {
    @Override // com.adivery.sdk.InterstitialLoader
    public void loadInterstitial(Context context, JSONObject object, AdiveryCallback callback, Long l) {
        // Casts to InterstitialCallback so the typed overload runs; any other callback type throws
        // ClassCastException.
        loadInterstitial(context, object, (InterstitialCallback) callback, l);
    }

    /**
     * Uses the context argument for the handler. An empty placement_id or unit_id fails the load.
     */
    public void loadInterstitial(Context context, JSONObject params, InterstitialCallback callback, Long l) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");
        String optString = params.optString("placement_id", "");
        // optString without a default returns an empty string for a missing key, so the length
        // check below catches a missing unit_id too.
        String optString2 = params.optString("unit_id");
        Checks.checkNotNull(optString);
        if (optString.length() == 0) {
            callback.onAdLoadFailed("MBridge: placement_id is invalid.");
            return;
        }
        Checks.checkNotNull(optString2);
        if (optString2.length() == 0) {
            callback.onAdLoadFailed("MBridge: unit_id is invalid.");
            return;
        }
        MBNewInterstitialHandler mBNewInterstitialHandler = new MBNewInterstitialHandler(context, optString, optString2);
        // The listener is attached before load() so that no load event can arrive with no listener
        // set.
        mBNewInterstitialHandler.setInterstitialVideoListener(new InterstitialListener(callback, mBNewInterstitialHandler));
        mBNewInterstitialHandler.load();
    }
}
