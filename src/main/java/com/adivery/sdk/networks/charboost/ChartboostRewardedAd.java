/*
 * Starts caching one Chartboost rewarded video for a named location and holds the reward flag that
 * the listener sets when the video completes. Chartboost.setDelegate installs a single delegate,
 * so each load replaces the listener that the previous load installed.
 */
package com.adivery.sdk.networks.charboost;

import android.content.Context;

import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.chartboost.sdk.Chartboost;

import checks.Checks;

import org.json.JSONObject;

public final class ChartboostRewardedAd extends RewardedLoader {
    final private ChartboostAdapter adapter;
    /**
     * The listener sets this to true on completion, and its value is what onAdClosed receives.
     */
    private boolean rewarded;

    public ChartboostRewardedAd(ChartboostAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean getRewardState() {
        return rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void loadRewarded(final Context context, final JSONObject params, final RewardedCallback callback, final Long sessionId) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");

        String chartboostAdName = params.optString("ad_unit_id");
        Checks.checkNotNull(chartboostAdName);
        // An empty or absent ad_unit_id fails the load.
        if(chartboostAdName.length() == 0){
            callback.onAdLoadFailed("Chartboost: ad_unit_id is invalid.");
            return;
        }
        // The delegate is installed before caching starts, so the cache and failure events for
        // this location reach the new listener.
        Chartboost.setDelegate(new ChartboostRewardedListener(chartboostAdName, callback, this, adapter));
        Chartboost.cacheRewardedVideo(chartboostAdName);
    }

}
