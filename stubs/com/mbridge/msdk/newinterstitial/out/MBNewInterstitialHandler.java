// Stand-in for the MBridge SDK (an ad service, not rebuilt): an interstitial for one placement and unit;
// a load answers loaded, a show reports shown then closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MainThread;

public final class MBNewInterstitialHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainThread.post(() -> listener.onResourceLoadSuccess(new MBridgeIds()));
    }

    public void show() {
        MainThread.post(() -> {
            listener.onAdShow(new MBridgeIds());
            listener.onAdClose(new MBridgeIds());
        });
    }
}
