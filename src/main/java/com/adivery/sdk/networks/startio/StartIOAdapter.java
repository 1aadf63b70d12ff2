/*
 * Connects the StartIO network to the mediation SDK: it starts StartAppSDK from the adapter
 * params, and its loaders build one StartAppAd per request, loaded in rewarded-video or full-page
 * mode with a listener that wraps the result. The params mediation_url and local set shared static
 * routing state in URL and StartIOURL, both in initialize and in createRewardedLoader, so the last
 * caller's values win.
 */
package com.adivery.sdk.networks.startio;

import supply.IntSupplier;

import android.content.Context;

import com.adivery.mediation.StartIOURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdLog;
import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;

public final class StartIOAdapter extends AdNetwork {

    public StartIOAdapter() {
        // The second argument is the fully qualified StartAppSDK class name.
        super("StartIO", "com.startapp.sdk.adsbase.StartAppSDK");
    }

    public static AdSpec.SupplyRef getDefaultSupply() {
        return defaultSupply();
    }

    @Override
    public void setLoggingEnabled(boolean isDebug) {
    }

    @Override
    public RewardedLoader createRewardedLoader() {
        // optString returns an empty string for a missing key, so an absent or empty value keeps
        // the current URL.MEDIATION_URL.
        String mediationUrl = getParams().optString("mediation_url");
        if (mediationUrl.length() > 0) {
            URL.MEDIATION_URL = mediationUrl;
        }
        // optBoolean returns false for a missing key, so the flag is reset to false rather than
        // left unchanged.
        StartIOURL.useProxy = getParams().optBoolean("local");

        return new RewardedLoader() {
            @Override
            public void loadRewarded(Context context, JSONObject params, RewardedCallback callback, Long timeoutMs) {
                // Each load creates a fresh StartAppAd, which the listener then wraps in the ad it
                // reports.
                StartAppAd startAppAd = new StartAppAd(context);
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, null,
                        new RewardedAdListener(callback, startAppAd, StartIOAdapter.this)
                );
            }
        };
    }

    @Override
    public void initialize() {
        boolean isLocalMediationUrl = getParams().optBoolean("local");
        String applicationKey = getParams().optString("app_id");

        // Without an app_id the method returns before the mediation URL or StartAppSDK is touched,
        // so the SDK stays uninitialized.
        if (applicationKey.length() == 0) {
            AdLog.logger.log("StartIO init failed: not app_id found");
            return;
        }

        String mediationUrl = getParams().optString("mediation_url");
        if (mediationUrl.length() > 0) {
            URL.MEDIATION_URL = mediationUrl;
        }
        StartIOURL.useProxy = isLocalMediationUrl;

        // Initialization uses the SDK's context, not the context of any single activity.
        StartAppSDK.init(getSdk().context(), applicationKey);
        // Return ads are switched off right after init.
        StartAppSDK.enableReturnAds(false);
    }

    @Override
    public AdFuture fetchAd(Context context, Adivery adivery, String placementId, String adType, AdSpec.SupplyRef supply, int index1) {
        AdFuture future = AdFuture.supplyAsync(new IntSupplier(27));
        return future;
    }

    @Override
    public String getPlacementId(String placementId, AdSpec.NetworkRef network) {
        // Prefixes the id, so placement abc becomes startIO:abc.
        return "startIO:" + placementId;
    }

    @Override
    public InterstitialLoader createInterstitialLoader() {
        return new InterstitialLoader() {
            @Override
            public void loadInterstitial(Context context, JSONObject params, InterstitialCallback callback, Long timeoutMs) {
                StartAppAd startAppAd = new StartAppAd(context);
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, null, new FullpageAdListener(callback, startAppAd, StartIOAdapter.this));
            }
        };
    }

    private static final AdSpec.SupplyRef defaultSupply() {
        // getDefaultSupply therefore always returns null.
        return null;
    }
}
