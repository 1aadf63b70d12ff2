/*
 * Checks the MBridge adapter: initialize posts SDK setup for later, and each format's loader reads
 * placement_id and unit_id from params and forwards MBridge listener events to the SDK callback,
 * the result listener and the placement tracker. Rewarded tracking needs a PlacementEntry under
 * the placement id, registered before loading. Several tests rebuild listeners by hand to reach
 * failure paths the stub SDK does not raise on its own.
 */
package com.adivery.sdk.networks.mbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.view.View;
import android.widget.FrameLayout;

import com.adivery.mediation.MBridgeURL;
import com.adivery.sdk.AdSession;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.EventTracker;
import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.NetworkTest;
import com.adivery.sdk.PlacementEntry;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.system.MBridgeSDKImpl;

import display.ShowContext;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

public class MBridgeAdapterTest extends NetworkTest {
    private final MBridgeAdapter adapter = new MBridgeAdapter();
    /**
     * Every format reads both ids; dropping either one fails the load with a message naming the
     * missing key.
     */
    private final JSONObject ids = new JSONObject("{placement_id: 'p1', unit_id: 'u1'}");

    public MBridgeAdapterTest() throws Exception {
        adapter.configure(sdk, ids);
    }

    @Test
    public void initializePostsTheSdkInit() throws Exception {
        MBridgeSDKImpl mbridge = MBridgeSDKFactory.getMBridgeSDK();
        adapter.configure(sdk, new JSONObject("{app_id: 'a', local: 'true'}"));
        // The proxy flag is applied before the missing app_key makes initialize throw.
        assertThrows(JSONException.class, adapter::initialize);
        assertTrue(MBridgeURL.useProxy);

        adapter.configure(sdk, new JSONObject("{app_id: 'a', app_key: 'k'}"));
        adapter.initialize();
        // No configuration exists until idle() runs, so SDK setup is posted rather than run
        // inline; it receives the application context.
        assertNull(mbridge.configuration);
        idle();
        assertEquals("k", mbridge.configuration.get("appKey"));
        assertSame(app, mbridge.context);
    }

    @Test
    public void rewardedShowsTracksAndFails() throws Exception {
        adapter.createRewardedLoader().loadRewarded(activity, new JSONObject("{unit_id: 'u1'}"), rewarded, null);
        verify(rewarded).onAdLoadFailed("MBridge: placement_id is invalid.");
        AdSpec.NetworkRef network = mock(AdSpec.NetworkRef.class);
        EventTracker tracker = mock(EventTracker.class);
        when(network.getTracker()).thenReturn(tracker);
        // Registered under placement id "p1" so rewarded events reach this tracker.
        adapter.addPlacement("p1", new PlacementEntry(network, new AdSession()));

        adapter.createRewardedLoader().loadRewarded(activity, ids, rewarded, null);
        RewardShower ad = (RewardShower) loadedAd(rewarded);
        ShowContext context = mock(ShowContext.class);
        ad.show(context);
        idle();
        InOrder order = inOrder(rewarded, tracker);
        order.verify(rewarded).onAdShown();
        // The reward is reported before the tracker records completion.
        order.verify(rewarded).onAdRewarded(true);
        order.verify(tracker).track("complete");

        // A second listener sharing the shown ad's handler and holder, used to drive close and
        // failure events directly.
        RewardListener listener = new RewardListener(rewarded, ad.handler, ad.holder, adapter, "p1");
        listener.onAdClose(null, new RewardInfo(false));
        verify(rewarded).onAdRewarded(false);
        // Still exactly one "complete" in total, so an unrewarded close reports
        // onAdRewarded(false) without tracking completion.
        verify(tracker).track("complete");
        listener.onShowFail(null, null);
        verify(context).dismiss();
        // A show failure with no error dismisses the show context and reports "MBridge: Unknown
        // Error".
        verify(rewarded).onAdShowFailed("MBridge: Unknown Error");
        listener.onVideoLoadFail(null, null);
        // A video load failure is reported as "MBridge: no fill".
        verify(rewarded).onAdLoadFailed("MBridge: no fill");
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        adapter.createInterstitialLoader().loadInterstitial(activity, new JSONObject("{placement_id: 'p1'}"), interstitial, null);
        verify(interstitial).onAdLoadFailed("MBridge: unit_id is invalid.");
        adapter.createInterstitialLoader().loadInterstitial(activity, ids, interstitial, null);
        InterstitialAd ad = loadedAd(interstitial);
        // Interstitials close on show.
        assertTrue(ad.closeOnShow());
        ad.show(null);
        idle();
        InOrder order = inOrder(interstitial);
        order.verify(interstitial).onAdShown();
        order.verify(interstitial).onAdClosed();
    }

    @Test
    public void bannerIsLaidOutAtItsSize() {
        adapter.loadBanner(new BannerSize(320, 50), listener).loadBanner(activity, ids, banner, null);
        idle();
        ArgumentCaptor<FrameLayout> frame = ArgumentCaptor.forClass(FrameLayout.class);
        InOrder order = inOrder(listener, banner);
        order.verify(listener).onResult(true);
        order.verify(banner).onAdLoaded(frame.capture());
        MBBannerView view = (MBBannerView) frame.getValue().getChildAt(0);
        float density = app.getResources().getDisplayMetrics().density;
        // Width is converted to pixels while the banner size keeps 50 in dp: at density 2, 320 dp
        // gives 640 px.
        assertEquals((int) (320 * density), view.getLayoutParams().width);
        assertEquals(50, view.size.getHeight());
        assertEquals("p1" + "u1", view.placementId + view.unitId);

        view.listener.onLoadFailed(null, null);
        // A null failure message still yields the bare "MBridge: " prefix, and the listener is
        // told false.
        order.verify(banner).onAdLoadFailed("MBridge: ");
        order.verify(listener).onResult(false);
        view.listener.showFullScreen(null);
        // Going full screen from the banner is reported as a click.
        verify(banner).onAdClicked();
    }

    @Test
    public void nativeOffersTheFirstCampaign() throws Exception {
        adapter.createNativeLoader(listener).loadNative(activity, ids, nativeCallback, null);
        idle();
        ArgumentCaptor<NativeOffer> offer = ArgumentCaptor.forClass(NativeOffer.class);
        InOrder order = inOrder(nativeCallback, listener);
        order.verify(nativeCallback).onAdLoaded(offer.capture());
        order.verify(listener).onResult(true);
        // The native handler is created with videoSupport on, and the offer holds exactly one
        // campaign.
        assertEquals(Boolean.TRUE, offer.getValue().handler.properties.get("videoSupport"));
        assertEquals(1, offer.getValue().campaigns.size());

        View root = new View(activity);
        offer.getValue().registerViews(root, Collections.emptyList());
        assertSame(root, offer.getValue().handler.registeredView);
        // registerViews hands both the root view and the offer's campaign to the handler.
        assertSame(offer.getValue().campaign, offer.getValue().handler.registeredCampaign);
        offer.getValue().recordImpression();
        verify(nativeCallback).onAdShown();
        new NativeOfferListener(nativeCallback, null, listener).onAdLoaded(Collections.emptyList(), 0);
        // These verifications count calls made across the whole test, so the empty campaign list
        // adds no onAdLoaded call beyond the earlier load.
        verify(nativeCallback).onAdLoaded(any());
        new NativeOfferListener(nativeCallback, null, listener).onAdLoadError("no fill");
        verify(nativeCallback).onAdLoadFailed(any());
        // The load error yields the single onAdLoadFailed and the single false result.
        verify(listener).onResult(false);
    }

    @Test
    public void placementAndSupplyComeFromTheParams() throws Exception {
        assertEquals("u1", adapter.getPlacementId("p", new AdSpec.NetworkRef(new JSONObject().put("params", ids))));
        // The placement id is the unit_id, and fetchAd supplies nothing.
        assertNull(adapter.fetchAd(activity, sdk, "p", "native", null, 0).get());
    }
}
