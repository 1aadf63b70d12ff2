/*
 * Wraps a ready MBridge rewarded-video handler as an Adivery InterstitialAd: show starts the video
 * and stores the ShowContext in the holder shared with RewardListener, and closeOnShow reports
 * true.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.InterstitialAd;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import display.ShowContext;

public final class RewardShower extends InterstitialAd {
    public final MBRewardVideoHandler handler;
    public final ShowHolder holder;

    public RewardShower(MBRewardVideoHandler mBRewardVideoHandler, ShowHolder showHolder) {
        this.handler = mBRewardVideoHandler;
        this.holder = showHolder;
    }

    /**
     * The ShowContext is stored after show() so RewardListener.onShowFail can dismiss it.
     */
    @Override
    public void show(ShowContext showContext) {
        this.handler.show();
        this.holder.value = showContext;
    }

    @Override
    public boolean closeOnShow() {
        return true;
    }
}
