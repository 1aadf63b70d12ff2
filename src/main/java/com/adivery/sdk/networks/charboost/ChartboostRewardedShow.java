/*
 * Shows the cached Chartboost rewarded video for one location and reports readiness from
 * Chartboost's cache state.
 */
package com.adivery.sdk.networks.charboost;

import com.adivery.sdk.InterstitialAd;
import com.chartboost.sdk.Chartboost;

import display.ShowContext;

public final class ChartboostRewardedShow extends InterstitialAd {
    private final String adUnitId;

    public ChartboostRewardedShow(String adUnitId){
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(ShowContext showContext) {
        // When nothing is cached, the failure goes to showContext, and if showContext is null the
        // failure goes unreported.
        if(Chartboost.hasRewardedVideo(adUnitId)){
            Chartboost.showRewardedVideo(adUnitId);
        }else{
            if(showContext != null) showContext.onShowFailed();
        }
    }

    @Override
    public boolean isReady(){
        return Chartboost.hasRewardedVideo(adUnitId);
    }
}
