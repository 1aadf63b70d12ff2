/*
 * Checks that the AdMob adapter maps AdMob SDK loads, shows and listener events onto the SDK's
 * callbacks. The constructor configures the adapter with ad_unit_id "unit-1", and each test drives
 * one format's loader, calling idle() before verifying callback order. Failures are checked as
 * exact messages, so the "AdMob:" and "Admob:" prefixes must stay as they are.
 */
package com.adivery.sdk.networks.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

import com.adivery.sdk.AdSpec;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.NetworkTest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONObject;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.robolectric.shadows.ShadowLog;

public class AdMobAdapterTest extends NetworkTest {
    private final AdMobAdapter adapter = new AdMobAdapter();
    private final JSONObject params = new JSONObject("{ad_unit_id: 'unit-1'}");

    public AdMobAdapterTest() throws Exception {
        adapter.configure(sdk, params);
    }

    @Test
    public void initializeLogsCompletion() {
        adapter.initialize();
        idle();
        // The log tag is the literal text "AdMobAdapter.class", not the class name.
        assertTrue(ShadowLog.getLogsForTag("AdMobAdapter.class").get(0).msg.startsWith("Admob initialized: "));
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        // Rewarded loads reject a non-Activity context, then empty params fail on the missing
        // ad_unit_id.
        adapter.createRewardedLoader().loadRewarded(app, params, rewarded, null);
        verify(rewarded).onAdLoadFailed("AdMob: Rewarded ads require passing an Activity as Context parameter.");
        adapter.createRewardedLoader().loadRewarded(activity, new JSONObject(), rewarded, null);
        verify(rewarded).onAdLoadFailed("Admob: ad_unit_id is invalid.");

        adapter.createRewardedLoader().loadRewarded(activity, params, rewarded, null);
        loadedAd(rewarded).show(null);
        idle();
        InOrder order = inOrder(rewarded);
        order.verify(rewarded).onAdShown();
        order.verify(rewarded).onAdRewarded(true);
        order.verify(rewarded).onAdClosed(true);
    }

    @Test
    public void interstitialTakesTheActivityInFront() {
        // The interstitial loader accepts the application context as long as an activity is in
        // front.
        adapter.createInterstitialLoader().loadInterstitial(app, params, interstitial, null);
        loadedAd(interstitial).show(null);
        idle();
        InOrder order = inOrder(interstitial);
        order.verify(interstitial).onAdShown();
        order.verify(interstitial).onAdClosed();

        // Once the test activity is destroyed, the same load fails because no activity is
        // available.
        controller.pause().stop().destroy();
        adapter.createInterstitialLoader().loadInterstitial(app, params, interstitial, null);
        verify(interstitial).onAdLoadFailed("Provided context must be instance of Activity");
    }

    @Test
    public void bannerReportsLoadedFailedAndClicked() {
        adapter.loadBanner(BannerSize.BANNER, listener).loadBanner(activity, params, banner, null);
        idle();
        ArgumentCaptor<AdView> view = ArgumentCaptor.forClass(AdView.class);
        InOrder order = inOrder(listener, banner);
        // The listener hears success before the banner callback gets the AdView; BANNER gives
        // 320x50 with the configured unit id.
        order.verify(listener).onResult(true);
        order.verify(banner).onAdLoaded(view.capture());
        assertEquals(320, view.getValue().getAdSize().getWidth());
        assertEquals(50, view.getValue().getAdSize().getHeight());
        assertEquals("unit-1", view.getValue().getAdUnitId());

        view.getValue().getAdListener().onAdFailedToLoad(new LoadAdError("no fill"));
        // Load errors are forwarded with an "AdMob: " prefix and the listener is told false.
        order.verify(banner).onAdLoadFailed("AdMob: no fill");
        order.verify(listener).onResult(false);
        view.getValue().getAdListener().onAdClicked();
        view.getValue().getAdListener().onAdOpened();
        // Both onAdClicked and onAdOpened fire, yet onAdClicked is verified exactly once, so the
        // open does not count as a second click.
        verify(banner).onAdClicked();
    }

    @Test
    public void nativeAdArrivesThroughTheDispatcher() {
        adapter.createNativeLoader(listener).loadNative(app, params, nativeCallback, null);
        // Native loads need an Activity context and fail at once without one.
        verify(nativeCallback).onAdLoadFailed("AdMob: Native ads require passing activity as Context parameter");

        adapter.createNativeLoader(listener).loadNative(activity, params, nativeCallback, null);
        idle();
        ArgumentCaptor<AdMobNativeAdWrapper> ad = ArgumentCaptor.forClass(AdMobNativeAdWrapper.class);
        verify(nativeCallback).onAdLoaded(ad.capture());
        verify(listener).onResult(true);
        ad.getValue().recordImpression();
        verify(nativeCallback).onAdShown();
    }

    @Test
    public void placementAndSupplyComeFromTheParams() throws Exception {
        // The placement id is the network's ad_unit_id, and fetchAd supplies nothing (a null
        // result).
        assertEquals("unit-1", adapter.getPlacementId("p", new AdSpec.NetworkRef(new JSONObject().put("params", params))));
        assertNull(adapter.fetchAd(activity, sdk, "p", "banner", null, 0).get());
    }
}
