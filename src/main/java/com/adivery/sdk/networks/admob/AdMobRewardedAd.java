/*
 * Loads an AdMob rewarded ad in three steps: it checks that the context is an Activity, reads
 * "ad_unit_id", then starts a RewardedRequest. If either check fails, it reports through the
 * callback and stops before any request.
 */
package com.adivery.sdk.networks.admob;

import android.app.Activity;
import android.content.Context;

import com.adivery.sdk.AdLog;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.adivery.sdk.RewardedRequest;

import checks.Checks;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobRewardedAd extends RewardedLoader{

    @Override
    public void loadRewarded(final Context context, final JSONObject params, final RewardedCallback callback, final Long sessionId) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");

        // The Activity check runs before the params are read, so a bad context is reported even
        // when ad_unit_id is also missing.
        if(!(context instanceof Activity)) {
            AdLog.logger.info("AdMobAdapter: Rewarded ads require passing an Activity as Context parameter");
            callback.onAdLoadFailed("AdMob: Rewarded ads require passing an Activity as Context parameter.");
            return;
        }
        String adUnitId;
        try {
            adUnitId = params.getString("ad_unit_id");
            Checks.checkNotNull(adUnitId);
        } catch (JSONException e) {
            callback.onAdLoadFailed("Admob: ad_unit_id is invalid.");
            return;
        }
        // The context passed on is the Activity verified above; sessionId is not read.
        new RewardedRequest(context, adUnitId, callback).start();
    }

}
