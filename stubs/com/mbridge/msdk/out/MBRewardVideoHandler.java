// Stand-in for the MBridge SDK (an ad service, not rebuilt): a reward video for one placement and unit;
// a load answers loaded, a show reports shown, complete and closed with a completed view.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBRewardVideoHandler {
    public final Context context;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainThread.post(() -> {
            listener.onLoadSuccess(new MBridgeIds());
            listener.onVideoLoadSuccess(new MBridgeIds());
        });
    }

    public void show() {
        MainThread.post(() -> {
            listener.onAdShow(new MBridgeIds());
            listener.onVideoComplete(new MBridgeIds());
            listener.onAdClose(new MBridgeIds(), new RewardInfo(true));
        });
    }
}
