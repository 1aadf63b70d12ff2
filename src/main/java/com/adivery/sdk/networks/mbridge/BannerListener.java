/*
 * Receives MBridge banner events and forwards them to the Adivery banner callback. A successful
 * load first tells the load listener true, then wraps the loaded view in a new FrameLayout sized
 * from the banner size and hands that container to the callback. A failed load reports the
 * prefixed message and then false. Clicks and full-screen openings are both reported as clicks,
 * while close, leave-app, impression and full-screen-close events are ignored.
 */
package com.adivery.sdk.networks.mbridge;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adivery.sdk.AdiveryBannerCallback;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import functions.LoadListener;

public final class BannerListener implements BannerAdListener {
    public final AdiveryBannerCallback callback;
    public final Context context;
    public final LoadListener onAdLoadedOrFailed;
    public final BannerSize size;
    public final MBBannerView view;

    public BannerListener(AdiveryBannerCallback callback, LoadListener onAdLoadedOrFailed, Context context, BannerSize size, MBBannerView mBBannerView) {
        this.callback = callback;
        this.onAdLoadedOrFailed = onAdLoadedOrFailed;
        this.context = context;
        this.size = size;
        this.view = mBBannerView;
    }

    public void onClick(MBridgeIds mBridgeIds) {
        this.callback.onAdClicked();
    }

    public void onCloseBanner(MBridgeIds mBridgeIds) {
    }

    public void onLeaveApp(MBridgeIds mBridgeIds) {
    }

    /**
     * A message such as "no fill" becomes "MBridge: no fill", and a null message gives just
     * "MBridge: ". The callback hears of the failure before the load listener is told false.
     */
    public void onLoadFailed(MBridgeIds mBridgeIds, String str) {
        AdiveryBannerCallback adiveryBannerCallback = this.callback;
        StringBuilder sb = new StringBuilder();
        sb.append("MBridge: ");
        if (str == null) {
            str = "";
        }
        sb.append(str);
        adiveryBannerCallback.onAdLoadFailed(sb.toString());
        this.onAdLoadedOrFailed.onResult(false);
    }

    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        // The load listener is told true before the container is built, so it has already run even
        // if the layout steps below throw.
        this.onAdLoadedOrFailed.onResult(true);
        // The FrameLayout hosts the view and also supplies the display metrics for the dp-to-pixel
        // conversion.
        FrameLayout frameLayout = new FrameLayout(this.context);
        MBBannerView view = this.view;
        BannerSize bannerSize = this.size;
        // Width and height are dp (COMPLEX_UNIT_DIP), converted to pixels
        // and truncated by the cast. For example, 320x50 at density 2.0 gives 640x100 px.
        view.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerSize.getWidth(), frameLayout.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerSize.getHeight(), frameLayout.getResources().getDisplayMetrics())));
        frameLayout.addView(view);
        this.callback.onAdLoaded(frameLayout);
    }

    public void onLogImpression(MBridgeIds mBridgeIds) {
    }

    /**
     * Opening a full-screen page from the banner is reported as a click, the same as onClick.
     */
    public void showFullScreen(MBridgeIds mBridgeIds) {
        this.callback.onAdClicked();
    }

    public void closeFullScreen(MBridgeIds mBridgeIds) {
    }
}
