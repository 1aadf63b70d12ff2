/*
 * Loads IronSource rewarded video in manual-load mode, but only after the shared ISNetwork has
 * been initialized.
 */
package com.adivery.sdk.networks.ironsource;

import android.content.Context;

import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

public final class ISRewardedLoader extends RewardedLoader {
    public final ISNetwork network;

    public ISRewardedLoader(ISNetwork network) {
      this.network = network;
    }

    @Override
    public void loadRewarded(Context context, JSONObject params, RewardedCallback callback,
            Long loadTimeout) {
      // Fails through the callback without touching IronSource. context, params and loadTimeout
      // are unused.
      if (!network.getInitialized()) {
        callback.onAdLoadFailed("Ironsource not initialized");
        return;
      }
      // Registering the listener before loadRewardedVideo makes sure this load's results reach
      // this callback.
      IronSource.setManualLoadRewardedVideo(new ISRewardedListener(callback, this, network));
      IronSource.loadRewardedVideo();
    }
  }
