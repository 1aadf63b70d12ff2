/*
 * Plugs the Google Mobile Ads SDK into the AdNetwork framework under the key "ADMOB" and hands out
 * loaders for banner, interstitial, rewarded and native ads. Each loader reads the AdMob ad unit
 * from the "ad_unit_id" field of the JSON params it is given. When that field cannot be read, the
 * loader reports a failed load through its callback and makes no request. The banner and native
 * paths also carry a LoadListener, which their AdMob listeners give true or false once AdMob
 * answers. Interstitial and rewarded loads are passed on to InterstitialRequest and
 * RewardedRequest.
 */
package com.adivery.sdk.networks.admob;

import app.platform.bridge.ActionDispatcher;

import listeners.InitializationListener;

import supply.IntSupplier;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdLog;
import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.InterstitialRequest;
import com.adivery.sdk.NativeLoader;
import com.adivery.sdk.RewardedLoader;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.nativead.NativeAd;

import functions.LoadListener;

import checks.Checks;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobAdapter extends AdNetwork {
    public AdMobAdapter() {
        // The second argument is the fully qualified name of the AdMob entry class, passed to the
        // AdNetwork constructor together with the network key.
        super("ADMOB", "com.google.android.gms.ads.MobileAds");
    }

    /**
     * The flag is ignored, so calling this has no effect on this adapter.
     */
    @Override
    public void setLoggingEnabled(boolean b) {

    }

    /**
     * Builds a fresh AdMobBannerAd on each call; no request is made until its loadBanner runs.
     */
    public final BannerLoader createBanner(final BannerSize bannerSize, final LoadListener onAdLoadedOrFailed){
        return new AdMobBannerAd(bannerSize, onAdLoadedOrFailed);
    }

    /**
     * Requests one native ad: an ActionDispatcher built from the callback is registered as the
     * native-ad handler, and AdMobNativeListener reports the outcome to both the callback and the
     * load listener. createNativeLoader reaches this only after it has rejected non-Activity
     * contexts.
     */
    public final void loadNativeAd(Context context, JSONObject params, AdiveryNativeCallback callback, LoadListener onAdLoadedOrFailed){
        String adUnitId;
        try {
            // getString throws JSONException when the key is absent, and the catch turns that into
            // a load failure before AdMob is touched.
            adUnitId = params.getString("ad_unit_id");
            Checks.checkNotNull(adUnitId);
        } catch (JSONException e) {
            callback.onAdLoadFailed("AdMob: ad_unit_id is invalid.");
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new ActionDispatcher(callback, 9))
                .withAdListener(new AdMobNativeListener(callback, onAdLoadedOrFailed))
                .build();

        Checks.checkExpression(adLoader, "build(...)");

        // Each call sends a new AdRequest with no extras set on its builder.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public RewardedLoader createRewardedLoader() {
        AdLog.logger.info( "Admob createRewarded called" );
        // AdMobRewardedAd has no fields, so a new instance per call carries no state between
        // loads.
        return new AdMobRewardedAd();
    }

    @Override
    public void initialize() {
        AdLog.logger.info( "Admob initialize called" );
        // Initialization uses the context held by the SDK rather than any Activity, and completion
        // goes to an InitializationListener.
        MobileAds.initialize(getSdk().context(), new InitializationListener());
    }

    @Override
    public AdFuture<AdSpec.SupplyRef> fetchAd(Context context, Adivery adivery, String placementId, String placementType, AdSpec.SupplyRef currentSupply, int revenueTier) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(adivery, "adivery");
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(placementType, "placementType");

        // No placement lookup happens here: the future comes straight from AdFuture.supplyAsync
        // over an IntSupplier, and neither currentSupply nor revenueTier is read.
        AdFuture<AdSpec.SupplyRef> future = AdFuture.supplyAsync(new IntSupplier(21));

        Checks.checkExpression(future, "supplyAsync(...)");
        return future;
    }

    @Override
    public String getPlacementId(String placementId, AdSpec.NetworkRef network) throws JSONException {
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(network, "network");
        AdLog.logger.debug( "getPlacementId: " + network.getParams() );
        String s;
        s = network.getParams().getString("ad_unit_id");
        Checks.checkExpression(s, "getString(...)");
        return s;
    }

    @Override
    public BannerLoader loadBanner(BannerSize bannerSize, LoadListener onAdLoadedOrFailed) {
        Checks.checkParameter(bannerSize, "bannerSize");
        Checks.checkParameter(onAdLoadedOrFailed, "onAdLoadedOrFailed");
        return createBanner(bannerSize, onAdLoadedOrFailed);
    }

    @Override
    public InterstitialLoader createInterstitialLoader() {
        return new InterstitialLoader() {
            @Override
            public void loadInterstitial(Context context, JSONObject configObject, InterstitialCallback callback, Long sessionId) {
                String adUnitId;
                Checks.checkParameter(context, "context");
                Checks.checkParameter(configObject, "params");
                Checks.checkParameter(callback, "callback");

                try {
                    adUnitId = configObject.getString("ad_unit_id");
                    Checks.checkNotNull(adUnitId);
                } catch (JSONException e) {
                    callback.onAdLoadFailed("Admob: ad_unit_id is invalid.");
                    return;
                }

                // Prefers the activity tracked by the SDK's activity provider and falls back to
                // the passed context only when that context is itself an Activity. For example, an
                // Application context with no tracked activity ends in the failure callback below.
                Activity currActivity = AdMobAdapter.this.getSdk().getActivityProvider().getActivity();
                if (currActivity == null && Activity.class.isInstance(context)) {
                    currActivity = (Activity) context;
                }
                if (currActivity != null){
                    // InterstitialRequest receives the resolved Activity, not the original
                    // context.
                    new InterstitialRequest(currActivity, adUnitId, callback).start();
                }else{
                    callback.onAdLoadFailed("Provided context must be instance of Activity");
                }
            }
        };
    }

    @Override
    public NativeLoader createNativeLoader(final LoadListener onAdLoadedOrFailed) {
        Checks.checkParameter(onAdLoadedOrFailed, "onAdLoadedOrFailed");

        return new NativeLoader() {
            @Override
            public void loadNative(Context context, JSONObject params, AdiveryNativeCallback callback, Long sessionId) {
                Checks.checkParameter(context, "context");
                Checks.checkParameter(params, "params");
                Checks.checkParameter(callback, "callback");

                // Unlike the interstitial path, native loads do not consult the activity provider,
                // so a non-Activity context fails at once.
                if(!(context instanceof Activity)) {
                    AdLog.logger.info( "AdmobAdapter: Native ads require passing activity as Context parameter" );
                    callback.onAdLoadFailed("AdMob: Native ads require passing activity as Context parameter");
                    return;
                }

                // The LoadListener captured when this loader was created is shared by every
                // loadNative call made on it.
                loadNativeAd(context, params, callback, onAdLoadedOrFailed);
            }
        };
    }

    public static final void logInitialization(InitializationStatus it) {
        Checks.checkParameter(it, "it");
        // Logs the initialization status under the literal tag "AdMobAdapter.class".
        Log.i("AdMobAdapter.class", "Admob initialized: " + it);
    }

    public static final void onNativeAdLoaded(AdiveryNativeCallback callback, NativeAd nativeAd) {
        Checks.checkParameter(nativeAd, "nativeAd");
        // Wraps the loaded NativeAd so that its impression is reported back through the same
        // callback.
        callback.onAdLoaded(new AdMobNativeAdWrapper(nativeAd, callback));
    }

    public static final AdSpec.SupplyRef emptySupply() {
        // The empty supply reference is null.
        return null;
    }
}
