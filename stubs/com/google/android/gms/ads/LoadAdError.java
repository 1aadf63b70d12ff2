// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the error a failed load reports.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
