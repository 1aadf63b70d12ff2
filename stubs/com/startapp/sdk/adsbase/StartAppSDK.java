// Stand-in for the StartApp SDK (an ad service, not rebuilt): keeps what the app set.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;
    public static boolean returnAds = true;

    private StartAppSDK() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void enableReturnAds(boolean enabled) {
        returnAds = enabled;
    }
}
