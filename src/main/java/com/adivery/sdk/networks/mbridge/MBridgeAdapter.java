/*
 * Registers the network with the Adivery SDK and builds loaders for rewarded, interstitial, banner
 * and native ads. initialize and the rewarded and interstitial getters each first set the static
 * proxy flag from the "local" param. They also replace the static mediation URL when
 * "mediation_url" is non-empty, and both values are shared by every reader. initialize then builds
 * the MBridge configuration map from app_id and app_key and posts the SDK init to the Dispatcher.
 * fetchAd does not contact the network; it returns a future backed by an IntSupplier.
 */
package com.adivery.sdk.networks.mbridge;

import supply.IntSupplier;

import android.content.Context;

import com.adivery.mediation.MBridgeURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.Dispatcher;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.NativeLoader;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import functions.LoadListener;
import checks.Checks;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the "MINTEGRAL" network. Each loader getter re-reads the proxy flag and mediation
 * URL from getParams() before it returns a loader.
 */
public final class MBridgeAdapter extends AdNetwork {
    /**
     * Called only from loadBanner; each call yields a new BannerAdapter bound to that size and
     * listener.
     */
    private final BannerLoader newBannerAdapter(BannerSize bannerSize, LoadListener onAdLoadedOrFailed) {
        return new BannerAdapter(bannerSize, onAdLoadedOrFailed);
    }

    /**
     * Always returns null; defaultConfig exposes this as the network's default supply reference.
     */
    private static final AdSpec.SupplyRef emptyConfig() {
        return null;
    }

    public MBridgeAdapter() {
        super("MINTEGRAL", "com.mbridge.msdk.MBridgeSDK");
    }

    public static AdSpec.SupplyRef defaultConfig() {
        return emptyConfig();
    }

    @Override // com.adivery.sdk.AdNetwork
    public void setLoggingEnabled(boolean z) {
    }

    @Override // com.adivery.sdk.AdNetwork
    public RewardedLoader createRewardedLoader() {
        try {
            // getString throws when "local" is missing, and the empty catch then leaves useProxy
            // unchanged. Only the exact string "true" turns the proxy on; for example "TRUE" or
            // "1" turn it off.
            MBridgeURL.useProxy = getParams().getString("local").equals("true");
        } catch (Throwable th) {
        }
        // A missing or empty mediation_url yields an empty string here and keeps the current
        // URL.MEDIATION_URL.
        String optString = getParams().optString("mediation_url");
        Checks.checkNotNull(optString);
        if (optString.length() > 0) {
            URL.MEDIATION_URL = optString;
        }
        return new RewardedLoader() {
            @Override
            public void loadRewarded(Context context, JSONObject object, AdiveryCallback callback, Long l) {
                loadRewarded(context, object, (RewardedCallback) callback, l);
            }

            // An empty placement_id or unit_id fails the load.
            public void loadRewarded(Context context, JSONObject params, RewardedCallback callback, Long l) {
                Checks.checkParameter(context, "context");
                Checks.checkParameter(params, "params");
                Checks.checkParameter(callback, "callback");
                String optString2 = params.optString("placement_id", "");
                String optString3 = params.optString("unit_id");
                Checks.checkNotNull(optString2);
                if (optString2.length() == 0) {
                    callback.onAdLoadFailed("MBridge: placement_id is invalid.");
                    return;
                }
                Checks.checkNotNull(optString3);
                if (optString3.length() == 0) {
                    callback.onAdLoadFailed("MBridge: unit_id is invalid.");
                    return;
                }
                // The handler is built from the SDK's context, not the context argument.
                MBRewardVideoHandler mBRewardVideoHandler = new MBRewardVideoHandler(MBridgeAdapter.this.getSdk().context(), optString2, optString3);
                // One ShowHolder is shared by the listener and the RewardShower it later creates,
                // so a ShowContext stored at show time is visible when a show failure arrives.
                ShowHolder showHolder = new ShowHolder();
                // The placement_id goes to the listener so that, after a completed view, it can
                // find the placement and track "complete".
                mBRewardVideoHandler.setRewardVideoListener(new RewardListener(callback, mBRewardVideoHandler, showHolder, MBridgeAdapter.this, optString2));
                mBRewardVideoHandler.load();
            }
        };
    }

    @Override // com.adivery.sdk.AdNetwork
    public void initialize() {
        // Any Throwable, such as a JSONException for a missing app_id or app_key, is rethrown
        // unchanged through sneakyThrow.
        try {
            try {
                MBridgeURL.useProxy = getParams().getString("local").equals("true");
            } catch (Throwable th) {
            }
            String optString = getParams().optString("mediation_url");
            Checks.checkNotNull(optString);
            if (optString.length() > 0) {
                URL.MEDIATION_URL = optString;
            }
            String string = getParams().getString("app_id");
            String key = getParams().getString("app_key");
            MBridgeSDKImpl sdk = MBridgeSDKFactory.getMBridgeSDK();
            // The configuration map is built on the calling thread; only the init call itself is
            // deferred.
            Map<String, String> mbConfigurationMap = sdk.getMBConfigurationMap(string, key);
            Checks.checkExpression(mbConfigurationMap, "getMBConfigurationMap(...)");
            // The lambda captures sdk and the map, so the posted init uses exactly the values
            // built above.
            Dispatcher.post(() -> {
                initSdk(sdk, mbConfigurationMap, this);
            });
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void initSdk(MBridgeSDKImpl mBridgeSDKImpl, Map<String, String> map, MBridgeAdapter mBridgeAdapter) {
        // Initialises MBridge with the Adivery SDK's context, not a caller's, and a new
        // InitListener.
        mBridgeSDKImpl.init(map, mBridgeAdapter.getSdk().context(), new InitListener());
    }

    @Override // com.adivery.sdk.AdNetwork
    public AdFuture fetchAd(Context context, Adivery adivery, String placementId, String placementType, AdSpec.SupplyRef ref, int i) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(adivery, "adivery");
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(placementType, "placementType");
        // The future comes from IntSupplier(24); the request arguments are only null-checked and
        // not otherwise used.
        AdFuture supplyAsync = AdFuture.supplyAsync(new IntSupplier(24));
        Checks.checkExpression(supplyAsync, "supplyAsync(...)");
        return supplyAsync;
    }

    @Override // com.adivery.sdk.AdNetwork
    public String getPlacementId(String placementId, AdSpec.NetworkRef network) throws JSONException {
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(network, "network");
        // The network's unit_id is returned as the placement ID; getString throws JSONException
        // when it is missing, which this method declares.
        String string = network.getParams().getString("unit_id");
        Checks.checkExpression(string, "getString(...)");
        return string;
    }

    @Override // com.adivery.sdk.AdNetwork
    public InterstitialLoader createInterstitialLoader() {
        try {
            MBridgeURL.useProxy = getParams().getString("local").equals("true");
        } catch (Throwable th) {
        }
        String optString = getParams().optString("mediation_url");
        Checks.checkNotNull(optString);
        if (optString.length() > 0) {
            URL.MEDIATION_URL = optString;
        }
        // Each call returns a new InterstitialAdapter, which keeps no state of its own.
        return new InterstitialAdapter();
    }

    @Override // com.adivery.sdk.AdNetwork
    public BannerLoader loadBanner(BannerSize bannerSize, LoadListener onAdLoadedOrFailed) {
        Checks.checkParameter(bannerSize, "bannerSize");
        Checks.checkParameter(onAdLoadedOrFailed, "onAdLoadedOrFailed");
        return newBannerAdapter(bannerSize, onAdLoadedOrFailed);
    }

    @Override // com.adivery.sdk.AdNetwork
    public NativeLoader createNativeLoader(LoadListener onAdLoadedOrFailed) {
        Checks.checkParameter(onAdLoadedOrFailed, "onAdLoadedOrFailed");
        // The load listener is handed to the adapter, which passes it on to each
        // NativeOfferListener it creates.
        return new NativeAdapter(onAdLoadedOrFailed);
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable is thrown as
        // it is. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
