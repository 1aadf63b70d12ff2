/*
 * Checks the Chartboost adapter: initialize copies consent, proxy and mediation URL settings into
 * Chartboost's static state, and the rewarded flow routes Chartboost delegate events to the SDK
 * callback and the tracker of the placement registered under the ad unit id. Placements must be
 * added with addPlacement before loading so tracking has a target.
 */
package com.adivery.sdk.networks.charboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.adivery.mediation.ChartboostURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.AdSession;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.EventTracker;
import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.NetworkTest;
import com.adivery.sdk.PlacementEntry;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import display.ShowContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.mockito.InOrder;

public class ChartboostAdapterTest extends NetworkTest {
    private final ChartboostAdapter adapter = new ChartboostAdapter();

    @Test
    public void initializeSetsConsentUrlsAndStarts() throws Exception {
        sdk.setPrivacyConsent(true);
        // The string 'true' for local turns on the proxy, and mediation_url is copied into
        // URL.MEDIATION_URL.
        adapter.configure(sdk, new JSONObject("{app_id: 'app', signature_id: 'sig', local: 'true', mediation_url: 'http://127.0.0.1:9/m'}"));
        adapter.initialize();
        assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.consent);
        assertTrue(ChartboostURL.useProxy);
        assertEquals("http://127.0.0.1:9/m", URL.MEDIATION_URL);
        assertEquals("app", Chartboost.appId);
        assertEquals("sig", Chartboost.appSignature);
        assertTrue(Chartboost.prefetchVideoContent && Chartboost.autoCacheAds);
        assertEquals(CBLogging.Level.ALL, Chartboost.loggingLevel);

        adapter.configure(sdk, new JSONObject("{app_id: 'app'}"));
        // With signature_id missing, initialize throws JSONException.
        assertThrows(JSONException.class, adapter::initialize);
    }

    @Test
    public void rewardedCachesShowsAndTracks() throws Exception {
        adapter.configure(sdk, new JSONObject("{ad_unit_id: 'loc'}"));
        AdSpec.NetworkRef network = mock(AdSpec.NetworkRef.class);
        EventTracker tracker = mock(EventTracker.class);
        when(network.getTracker()).thenReturn(tracker);
        // The entry is keyed by the ad unit id, so tracker events for "loc" reach this mock.
        adapter.addPlacement("loc", new PlacementEntry(network, new AdSession()));
        adapter.createRewardedLoader().loadRewarded(activity, new JSONObject(), rewarded, null);
        verify(rewarded).onAdLoadFailed("Chartboost: ad_unit_id is invalid.");

        adapter.createRewardedLoader().loadRewarded(activity, adapter.getParams(), rewarded, null);
        InterstitialAd ad = loadedAd(rewarded);
        assertTrue(ad.isReady());
        ad.show(null);
        idle();
        InOrder order = inOrder(rewarded, tracker);
        order.verify(rewarded).onAdShown();
        order.verify(tracker).track("impression");
        order.verify(tracker).track("complete");
        // Show, impression, completion and a rewarded close arrive in this order.
        order.verify(rewarded).onAdClosed(true);

        ShowContext context = mock(ShowContext.class);
        ad.show(context);
        // A second show of the same ad fails through the show context.
        verify(context).onShowFailed();
        assertEquals("loc", adapter.getPlacementId("p", new AdSpec.NetworkRef(new JSONObject().put("params", adapter.getParams()))));
        // The placement id comes from ad_unit_id, and fetchAd supplies nothing.
        assertNull(adapter.fetchAd(activity, sdk, "p", "rewarded", null, 0).get());
    }

    @Test
    public void failuresAndClicksReachTheCallback() throws Exception {
        AdSession session = new AdSession();
        adapter.addPlacement("loc", new PlacementEntry(null, session));
        ChartboostRewardedListener delegate = new ChartboostRewardedListener("loc", rewarded, new ChartboostRewardedAd(adapter), adapter);
        // A failure for another location does not reach the callback, although the session
        // registered for "loc" is already released.
        delegate.didFailToLoadRewardedVideo("other", CBError.CBImpressionError.NO_AD_FOUND);
        verify(rewarded, never()).onAdLoadFailed("NO_AD_FOUND");
        assertTrue(session.isReleased());
        delegate.didFailToLoadRewardedVideo("loc", CBError.CBImpressionError.NO_AD_FOUND);
        verify(rewarded).onAdLoadFailed("NO_AD_FOUND");

        delegate.didClickRewardedVideo("loc");
        InOrder order = inOrder(rewarded);
        order.verify(rewarded).onAdClicked();
        // A click reports onAdClicked followed by an unrewarded close.
        order.verify(rewarded).onAdClosed(false);
    }
}
