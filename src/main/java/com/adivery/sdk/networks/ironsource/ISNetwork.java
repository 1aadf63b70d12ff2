/*
 * Sets up IronSource from the network's params and hands out loaders for rewarded and interstitial
 * ads. initialize and createRewardedLoader copy the "local" flag and any non-empty "mediation_url"
 * into the static fields ISURL.useProxy and URL.MEDIATION_URL, so the most recent call wins. The
 * initialized flag is shared with the loaders. It is set by onInitialized, and also by the
 * interstitial loader after it calls init directly. The rewarded loader will not load until the
 * flag is true.
 */
package com.adivery.sdk.networks.ironsource;

import supply.IntSupplier;

import android.app.Activity;
import android.content.Context;

import listeners.LogListener;

import com.adivery.mediation.ISURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdLog;
import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.RewardedLoader;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import listeners.InitListener;

import java.util.Objects;

import org.json.JSONObject;

public final class ISNetwork extends AdNetwork {

  public boolean initialized;

  public ISNetwork() {
    super("IRONSOURCE",  "com.ironsource.mediationsdk.IronSource");
  }

  public static AdSpec.SupplyRef defaultSupply() {
    return getDefaultSupply();
  }

  public final boolean getInitialized() {
    return this.initialized;
  }

  public final void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  @Override public String getPlacementId(String placementId, AdSpec.NetworkRef network) {
    return placementId;
  }

  @Override public void initialize() {
    try {
      String appKey = getParams().getString("app_key");
      ISURL.useProxy = getParams().getBoolean("local");
      String url = getParams().optString("mediation_url");
      Objects.requireNonNull(url);
      // An empty mediation_url keeps whatever MEDIATION_URL was already set.
      if (url.length() > 0) URL.MEDIATION_URL = url;
      // With no current Activity, init is skipped and initialized stays false. Rewarded loads then
      // fail until an interstitial load initializes IronSource with its own Activity.
      if (getSdk().getActivityProvider().getActivity() != null) {
        AdLog.logger.debug("IS appKey: " + appKey);
        IronSource.init(getSdk().getActivityProvider().getActivity(), appKey, new InitListener(this));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the flag that ISRewardedLoader checks before loading.
   */
  public static final void onInitialized(ISNetwork network) {
    AdLog.logger.info("IronSource initialized");
    network.initialized = true;
  }

  @Override public void setLoggingEnabled(boolean loggingEnabled) {
    // Passing false makes no IronSource call, so a listener registered earlier stays in place.
    if (loggingEnabled) {
      IronSource.setLogListener(new LogListener());
    }
  }

  /**
   * Every IronSource message is logged at info level; logLevel is only appended to the text.
   */
  public static final void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
    AdLog.logger.info(tag + ": " + message + " - " + logLevel);
  }

  private static final AdSpec.SupplyRef getDefaultSupply() {
    return null;
  }

  @Override public RewardedLoader createRewardedLoader() {
    try {
      String url = getParams().optString("mediation_url");
      Objects.requireNonNull(url);
      if (url.length() > 0) URL.MEDIATION_URL = url;
      ISURL.useProxy = getParams().getBoolean("local");
      return new ISRewardedLoader(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public InterstitialLoader createInterstitialLoader() {
    return new InterstitialLoader() {
      @Override
      public void loadInterstitial(
          Context context, JSONObject params, InterstitialCallback callback, Long loadTimeout) {
        try {
          // Initializes without a listener and sets the flag at once, without waiting for a
          // callback. A non-Activity context skips init, and the load is still attempted.
          if (!ISNetwork.this.getInitialized() && context instanceof Activity) {
            String appKey = ISNetwork.this.getParams().getString("app_key");
            IronSource.init((Activity) context, appKey);
            ISNetwork.this.setInitialized(true);
          }
          // The global listener is replaced on each load, so only the latest callback receives
          // interstitial events.
          IronSource.setInterstitialListener(new ISInterstitialListener(callback, ISNetwork.this));
          IronSource.loadInterstitial();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
    };
  }

  @Override public AdFuture fetchAd(
      Context context, Adivery adivery, String placementId, String placementType,
      AdSpec.SupplyRef supply, int networkIndex) {
    return AdFuture.supplyAsync(new IntSupplier(23));
  }

  /** Rethrows a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type erasure makes this cast a no-op, so the original throwable propagates unchanged. The
    // RuntimeException return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
