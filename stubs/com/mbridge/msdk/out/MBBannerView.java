// Stand-in for the MBridge SDK (an ad service, not rebuilt): a banner view; init keeps the size and ids,
// a load answers loaded on the main looper.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public final class MBBannerView extends FrameLayout {
    public BannerSize size;
    public String placementId;
    public String unitId;
    public BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainThread.post(() -> listener.onLoadSuccessed(new MBridgeIds()));
    }
}
