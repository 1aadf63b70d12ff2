// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an interstitial ad; a load answers loaded, a show reports shown then closed, on the main
// looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MainThread;

public final class InterstitialAd {
    private FullScreenContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always loads here; the SDK can call onAdFailedToLoad instead.
        MainThread.post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        MainThread.post(() -> {
            if (contentCallback != null) contentCallback.onAdShowedFullScreenContent();
            if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent();
        });
    }
}
