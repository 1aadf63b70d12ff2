/*
 * Loads one AdMob banner into a new AdView, using the size fixed at construction. The AdView goes
 * to an AdMobBannerListener, which passes it to the callback only when AdMob reports a fill.
 */
package com.adivery.sdk.networks.admob;

import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import functions.LoadListener;

import checks.Checks;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobBannerAd extends BannerLoader{
    private final BannerSize size;
    private final LoadListener onAdLoadedOrFailed;

    public AdMobBannerAd(final BannerSize bannerSize, final LoadListener onAdLoadedOrFailed) {
        this.size = bannerSize;
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
    }

    /**
     * Each call creates a new AdView from the given context. Nothing is reused across calls, so
     * repeated loads produce separate views.
     */
    public void loadBanner(final Context context, final JSONObject params, final AdiveryBannerCallback callback, final Long sessionId) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(params, "params");
        Checks.checkParameter(callback, "callback");
        String adUnitId;
        try {
            adUnitId = params.getString("ad_unit_id");
            Checks.checkNotNull(adUnitId);
        } catch (JSONException e) {
            callback.onAdLoadFailed("AdMob: ad_unit_id is invalid.");
            return;
        }
        AdView adView = new AdView(context);
        // The BannerSize is converted to AdMob's AdSize, and both the size and the unit id are set
        // before loadAd, as AdView requires.
        adView.setAdSize(size.toAdSize());
        adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        Checks.checkExpression(adRequest, "build(...)");
        // The listener is attached before loadAd so that no load event is missed.
        adView.setAdListener(new AdMobBannerListener(callback, this.onAdLoadedOrFailed, adView));
        adView.loadAd(adRequest);
    }
}
