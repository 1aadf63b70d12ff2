/*
 * Adapts one AdMob rewarded load to RewardedCallback. start loads with this object as AdMob's load
 * callback, and a success hands the app an InterstitialAd whose show displays the ad and wires its
 * screen events. The rewarded flag is set when the reward arrives and is passed to onAdClosed when
 * the ad is dismissed.
 */
package com.adivery.sdk;

import android.app.Activity;
import android.content.Context;

import app.platform.bridge.ActionDispatcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import display.ShowContext;

/**
 * One AdMob rewarded load; the reward comes back through ActionDispatcher.onUserEarnedReward.
 */
public final class RewardedRequest extends RewardedAdLoadCallback {
    private final Context context;
    private final String adUnitId;
    private final RewardedCallback callback;
    /**
     * Stays false unless onUserEarnedReward runs before the ad is dismissed.
     */
    private boolean rewarded;

    public RewardedRequest(Context context, String adUnitId, RewardedCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void start() {
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), this);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        callback.onAdLoaded(new InterstitialAd() {
            @Override
            public void show(ShowContext showContext) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        callback.onAdShown();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdClosed(rewarded);
                    }
                });
                // The context must be an Activity or this cast throws ClassCastException. This
                // request is passed to ActionDispatcher, through which the reward reaches
                // onUserEarnedReward.
                ad.show((Activity) context, new ActionDispatcher(RewardedRequest.this, 0));
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdLoadFailed("AdMob: " + error.getMessage());
    }

    /**
     * The reward item's type and amount are ignored. Earning is reported to the app right away,
     * and again as the argument of onAdClosed.
     */
    public void onUserEarnedReward(RewardItem reward) {
        rewarded = true;
        callback.onAdRewarded(true);
    }
}
