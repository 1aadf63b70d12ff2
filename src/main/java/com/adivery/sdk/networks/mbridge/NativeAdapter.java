/*
 * Loads one MBridge native ad. loadNative reads placement_id and unit_id from the params JSON and
 * builds MBridge native properties from them, with video allowed and an ad count of one. It then
 * creates an MBNativeHandler with those properties, attaches a NativeOfferListener and starts the
 * load. The load listener given at construction is handed on to that listener, which reports true
 * or false to it and turns the first loaded campaign into a NativeOffer for the callback.
 */
package com.adivery.sdk.networks.mbridge;

import android.content.Context;

import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.NativeLoader;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import functions.LoadListener;

import checks.Checks;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdapter extends NativeLoader {
    public final LoadListener onAdLoadedOrFailed;

    public NativeAdapter(LoadListener onAdLoadedOrFailed) {
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
    }

    @Override // com.adivery.sdk.NativeLoader
    public void loadNative(Context context, JSONObject object, AdiveryCallback callback, Long l) {
        // Casts to AdiveryNativeCallback so the typed overload runs; any other callback type
        // throws ClassCastException.
        loadNative(context, object, (AdiveryNativeCallback) callback, l);
    }

    public void loadNative(Context context, JSONObject params, AdiveryNativeCallback callback, Long l) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");
        String optString;
        try {
            // Keeps the JSONException handler legal for the compiler.
            if (false) {
                throw (JSONException) null;
            }
            // A missing key yields an empty string, which goes straight into the native
            // properties.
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
        // The map starts from MBridge's properties for this placement and unit; the two puts below
        // add to them or replace existing entries.
        Map<String, Object> nativeProperties = MBBidNativeHandler.getNativeProperties(optString, optString2);
        // Video creatives are allowed, and exactly one ad is requested. NativeOfferListener only
        // ever uses the first campaign.
        nativeProperties.put("videoSupport", Boolean.TRUE);
        nativeProperties.put("ad_num", 1);
        // The handler is built with the caller's context, whereas the rewarded loader uses the
        // SDK's context.
        MBNativeHandler mBNativeHandler = new MBNativeHandler(nativeProperties, context);
        // The listener is attached before load() so that no load event can arrive with no listener
        // set.
        mBNativeHandler.setAdListener(new NativeOfferListener(callback, mBNativeHandler, this.onAdLoadedOrFailed));
        mBNativeHandler.load();
    }
}
