package com.adivery.sdk;

/**
 * Where the SDK asks for ads: a setting, pointed at the ad server by the app.
 */
public final class AdRequestUrls {
    /**
     * Null until setAdRequestUrl runs, and every AdLoader load fails until then.
     */
    private static String adRequestUrl;

    private AdRequestUrls() {
    }

    public static void setAdRequestUrl(String url) {
        adRequestUrl = url;
    }

    public static String getAdRequestUrl() {
        return adRequestUrl;
    }
}
