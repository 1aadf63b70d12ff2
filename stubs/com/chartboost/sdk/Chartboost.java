// Stand-in for the Chartboost SDK (an ad service, not rebuilt): keeps what the app set, caches a
// rewarded video for a location on request and answers through the delegate on the main looper; a
// show reports displayed, completed, closed and dismissed.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public enum CBPIDataUseConsent { YES_BEHAVIORAL }

    public static CBPIDataUseConsent consent;
    public static String appId;
    public static String appSignature;
    public static boolean prefetchVideoContent;
    public static boolean autoCacheAds;
    public static CBLogging.Level loggingLevel;
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    private Chartboost() {
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent value) {
        consent = value;
    }

    public static void startWithAppId(Context context, String id, String signature) {
        appId = id;
        appSignature = signature;
    }

    public static void setShouldPrefetchVideoContent(boolean value) {
        prefetchVideoContent = value;
    }

    public static void setAutoCacheAds(boolean value) {
        autoCacheAds = value;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void setDelegate(ChartboostDelegate value) {
        delegate = value;
    }

    /**
     * Caching always succeeds at once in this stub and never reports didFailToLoadRewardedVideo,
     * unlike the real SDK, which fetches an ad and can fail.
     */
    public static void cacheRewardedVideo(String location) {
        cached.add(location);
        post(() -> delegate.didCacheRewardedVideo(location));
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        cached.remove(location);
        post(() -> {
            delegate.didDisplayRewardedVideo(location);
            // The reward is fixed at 0 here, unlike the real SDK, which passes the ad's reward
            // amount.
            delegate.didCompleteRewardedVideo(location, 0);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        });
    }
}
