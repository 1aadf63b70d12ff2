/*
 * Receives MBridge rewarded-video events and forwards them to the Adivery rewarded callback. A
 * ready video is wrapped in a RewardShower that shares this listener's ShowHolder, and a show
 * failure dismisses the ShowContext stored there before it is reported. On close the reward result
 * is reported. A completed view also records a "complete" event on the tracker of the placement
 * that the adapter finds by placement ID. onLoadSuccess only logs; the callback learns of the load
 * once the video is ready.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.AdLog;
import com.adivery.sdk.PlacementEntry;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.EventTracker;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import display.ShowContext;

import checks.Checks;

public final class RewardListener implements RewardVideoListener {
    public final RewardedCallback callback;
    public final MBridgeAdapter adapter;
    public final MBRewardVideoHandler handler;
    public final ShowHolder holder;
    public final String placementId;

    public RewardListener(RewardedCallback rewardedCallback, MBRewardVideoHandler mBRewardVideoHandler, ShowHolder showHolder, MBridgeAdapter adapter, String str) {
        this.callback = rewardedCallback;
        this.handler = mBRewardVideoHandler;
        this.holder = showHolder;
        this.adapter = adapter;
        this.placementId = str;
    }

    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    /**
     * onAdRewarded is always called on close. It receives false when rewardInfo is null or the view
     * was not completed.
     */
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        boolean isCompleteView;
        RewardedCallback rewardedCallback = this.callback;
        if (rewardInfo != null) {
            isCompleteView = rewardInfo.isCompleteView();
        } else {
            isCompleteView = false;
        }
        rewardedCallback.onAdRewarded(isCompleteView);
        // Tracking needs every step to exist: the placement, its network reference and its
        // tracker. A null at any step skips tracking without any report.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            AdNetwork adNetwork = this.adapter;
            String str = this.placementId;
            Checks.checkNotNull(str);
            // The lookup uses the placement_id given when the rewarded load was started.
            PlacementEntry findPlacement = adNetwork.findPlacement(str);
            if (findPlacement != null) {
                AdSpec.NetworkRef network = findPlacement.getNetworkRef();
                if (network != null) {
                    EventTracker tracker = network.getTracker();
                    if (tracker != null) {
                        tracker.track("complete");
                    }
                }
            }
        }
    }

    public void onAdShow(MBridgeIds mBridgeIds) {
        this.callback.onAdShown();
    }

    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        AdLog.logger.log("mbrdige load success");
    }

    public void onShowFail(MBridgeIds mBridgeIds, String str) {
        // value is set by RewardShower.show; while it is null, no dismiss happens and only the
        // failure is reported.
        ShowContext showContext = this.holder.value;
        if (showContext != null) {
            showContext.dismiss();
        }
        RewardedCallback rewardedCallback = this.callback;
        if (str == null) {
            // A null message is reported as "MBridge: Unknown Error".
            str = "MBridge: Unknown Error";
        }
        rewardedCallback.onAdShowFailed(str);
    }

    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        this.callback.onAdClicked();
    }

    public void onVideoLoadFail(MBridgeIds mBridgeIds, String str) {
        // The raw message is logged, so a null one is logged as "null", while the callback
        // receives "MBridge: no fill" in its place.
        AdLog.logger.log("load failed: " + str);
        this.callback.onAdLoadFailed(str == null ? "MBridge: no fill" : str);
    }

    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        AdLog.logger.log("Mbridge ad ready to show");
        // Each ready video yields a new RewardShower over the same handler and the shared holder.
        this.callback.onAdLoaded(new RewardShower(this.handler, this.holder));
    }
}
