// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the status handed to the initialisation listener.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{ready}";
    }
}
