// Stand-in for the StartApp SDK (an ad service, not rebuilt): told when a rewarded video completes.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
