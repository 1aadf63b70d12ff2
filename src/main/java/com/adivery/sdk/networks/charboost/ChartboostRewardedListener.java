/*
 * Receives Chartboost's rewarded-video events and forwards those whose location equals adUnitId to
 * the RewardedCallback. Impressions and completions are also tracked on the placement's
 * EventTracker, which is found through the adapter by adUnitId. Each link in that chain, from
 * placement to network reference to tracker, may be null and is then skipped. The reward flag
 * lives on ChartboostRewardedAd, so completion and close, which arrive as separate events, share
 * it.
 */
package com.adivery.sdk.networks.charboost;

import com.adivery.sdk.AdSession;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.EventTracker;
import com.adivery.sdk.PlacementEntry;
import com.adivery.sdk.RewardedCallback;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import checks.Checks;

public final class ChartboostRewardedListener extends ChartboostDelegate {
    final private String adUnitId;
    final private RewardedCallback callback;
    final private ChartboostAdapter adapter;
    final private ChartboostRewardedAd rewardedAd;

    public ChartboostRewardedListener(String adUnitId, RewardedCallback callback, ChartboostRewardedAd rewardedAd,ChartboostAdapter adapter) {
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.rewardedAd = rewardedAd;
        this.adapter = adapter;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        // Events for other locations are ignored, because the one delegate receives every
        // location's callbacks.
        if(Checks.areEqual(location, adUnitId)){
            // The loaded ad is a ChartboostRewardedShow bound to the same location.
            callback.onAdLoaded(new ChartboostRewardedShow(location));
        }
    }

    @Override
    public void didCloseRewardedVideo(String s) {
        if(Checks.areEqual(s, adUnitId)) {
            // The close reports whether completion came first; for example, a close that follows
            // didCompleteRewardedVideo passes true.
            callback.onAdClosed(rewardedAd.getRewardState());
        }
    }

    @Override
    public void didDisplayRewardedVideo(String s) {
        if(Checks.areEqual(s, adUnitId)) {

            // The callback hears about the display before the "impression" event is tracked.
            callback.onAdShown();
            Checks.checkNotNull(adUnitId);
            PlacementEntry placement = adapter.findPlacement(adUnitId);
            if(placement != null){
                AdSpec.NetworkRef networkRef = placement.getNetworkRef();
                if(networkRef != null) {
                    EventTracker eventTracker = networkRef.getTracker();
                    if(eventTracker != null) {
                        eventTracker.track("impression");
                    }
                }
            }
        }
    }

    @Override
    public void didFailToLoadRewardedVideo(String s, CBError.CBImpressionError e) {
        if(Checks.areEqual(s, adUnitId)) {
            // String.valueOf turns the error into the message, giving "null" when no error object
            // is passed.
            callback.onAdLoadFailed(String.valueOf(e));
        }
        // The session release below lies outside the location check, so it runs for every failure
        // event this delegate receives.
        Checks.checkNotNull(adUnitId);
        PlacementEntry placement = adapter.findPlacement(adUnitId);
        if(placement != null) {
            AdSession session = placement.getSession();
            // A placement with no session is skipped.
            if (session != null) {
                session.release();
            }
        }
    }

    @Override
    public void didClickRewardedVideo(String s) {
        if(Checks.areEqual(s, adUnitId)) {
            // A click is reported as a click followed at once by a close that carries the current
            // reward flag.
            callback.onAdClicked();
            callback.onAdClosed(rewardedAd.getRewardState());
        }
    }

    @Override
    public void didCompleteRewardedVideo(String s, int i) {
        if(Checks.areEqual(s, adUnitId)) {
            // The flag is set before the "complete" event is tracked, so a later close or click
            // reports true.
            rewardedAd.setRewarded(true);
            Checks.checkNotNull(adUnitId);
            PlacementEntry placement = adapter.findPlacement(adUnitId);
            if(placement != null) {
                AdSpec.NetworkRef networkRef = placement.getNetworkRef();
                if(networkRef != null) {
                    EventTracker eventTracker = networkRef.getTracker();
                    if(eventTracker != null) {
                        eventTracker.track("complete");
                    }
                }
            }
        }
    }



    @Override
    public void didDismissRewardedVideo(String s) {

    }
}
