package com.adivery.sdk;

import android.content.Context;

import java.io.InputStream;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import functions.LoadListener;

/**
 * Base of every mediation network: the mediation core hands it the SDK object and the network's
 * config, then initializes it and asks it for loaders. A network that lacks a format returns null
 * from that factory.
 */
public abstract class AdNetwork {
    private final String networkName;
    private final String sdkClassName;
    private Adivery sdk;
    private JSONObject params;
    private final Map<String, PlacementEntry> placements = new HashMap<>();

    public AdNetwork(String networkName, String sdkClassName) {
        this.networkName = networkName;
        this.sdkClassName = sdkClassName;
    }

    /**
     * Must run before anything reads sdk or params: until then both are null, and
     * hasPrivacyConsent and assetSource throw.
     */
    public final void configure(Adivery sdk, JSONObject params) {
        this.sdk = sdk;
        this.params = params;
    }

    public final Adivery getSdk() {
        return sdk;
    }

    public final JSONObject getParams() {
        return params;
    }

    public final String getNetworkName() {
        return networkName;
    }

    /** The core records each placement it has loaded on this network under the network's id. */
    public final void addPlacement(String placementId, PlacementEntry entry) {
        // Loading the same id again replaces the earlier entry.
        placements.put(placementId, entry);
    }

    public final PlacementEntry findPlacement(String placementId) {
        // Null for an id that was never added.
        return placements.get(placementId);
    }

    public final boolean hasPrivacyConsent() {
        return sdk.hasPrivacyConsent();
    }

    /** The app's icon, which ads show beside their own. */
    public InputStream assetSource() {
        Context context = sdk.context();
        // Opens a new stream on each call; whoever takes it must close it.
        return context.getResources().openRawResource(context.getApplicationInfo().icon);
    }

    public boolean isPlacementEnabled(String placementId) {
        // Every placement counts as enabled and available unless a network overrides these.
        return true;
    }

    public boolean isPlacementAvailable(String placementId) {
        return true;
    }

    /**
     * Does nothing unless a network overrides it.
     */
    public void backOffPlacement(String placementId) {
    }

    public abstract void initialize();

    public void setLoggingEnabled(boolean enabled) {
    }

    public abstract AdFuture<AdSpec.SupplyRef> fetchAd(Context context, Adivery adivery, String placementId,
            String placementType, AdSpec.SupplyRef currentSupply, int revenueTier);

    public abstract String getPlacementId(String placementId, AdSpec.NetworkRef network) throws JSONException;

    /**
     * Null means the network cannot serve this format, so callers must check before using the
     * loader.
     */
    public RewardedLoader createRewardedLoader() {
        return null;
    }

    public InterstitialLoader createInterstitialLoader() {
        return null;
    }

    public BannerLoader loadBanner(BannerSize bannerSize, LoadListener onAdLoadedOrFailed) {
        return null;
    }

    public NativeLoader createNativeLoader(LoadListener onAdLoadedOrFailed) {
        return null;
    }

    public AppOpenLoader createAppOpenLoader() {
        return null;
    }
}
