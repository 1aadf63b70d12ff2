// Stand-in for the MBridge SDK (an ad service, not rebuilt): listener of native ads.
package com.mbridge.msdk.out;

import java.util.List;

public final class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List list, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List list);

        void onLoggingImpression(int type);
    }
}
