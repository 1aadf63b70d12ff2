// Stand-in for the IronSource SDK (an ad service, not rebuilt): one global state, as in the SDK; an init
// completes, a load answers ready and a show reports opened, rewarded (for videos) and closed, each
// through the listener set, on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

public final class IronSource {
    public static String appKey;
    public static LogListener logListener;
    private static RewardedVideoManualListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static boolean rewardedAvailable;
    private static boolean interstitialReady;

    private IronSource() {
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void init(Activity activity, String key, InitializationListener listener) {
        init(activity, key);
        post(listener::onInitializationComplete);
    }

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setManualLoadRewardedVideo(RewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    /**
     * A load here always succeeds, becoming available before onRewardedVideoAdReady runs and never
     * calling onRewardedVideoAdLoadFailed, unlike the real SDK, which loads over the network and
     * can fail.
     */
    public static void loadRewardedVideo() {
        rewardedAvailable = true;
        post(rewardedListener::onRewardedVideoAdReady);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void showRewardedVideo() {
        rewardedAvailable = false;
        post(() -> {
            rewardedListener.onRewardedVideoAdOpened();
            rewardedListener.onRewardedVideoAdRewarded();
            rewardedListener.onRewardedVideoAdClosed();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Interstitial loads likewise always succeed here and never call onInterstitialAdLoadFailed.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        post(interstitialListener::onInterstitialAdReady);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdClosed();
        });
    }
}
