/*
 * Exercises the StartIO adapter against the StartApp classes: initialisation from a JSON config,
 * then loading, showing and failed loads of rewarded and fullpage ads. Each case configures the
 * adapter and loads through a loader the adapter creates. It then takes the loaded ad, shows it,
 * runs idle() and checks the mocked callbacks in order. Initialisation writes process-wide statics
 * (URL.MEDIATION_URL, StartIOURL.useProxy, StartAppSDK fields), so assertions on them must not
 * depend on what other tests left behind.
 */
package com.adivery.sdk.networks.startio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

import com.adivery.mediation.StartIOURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.NetworkTest;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.mockito.InOrder;
import org.robolectric.shadows.ShadowLog;

public class StartIOAdapterTest extends NetworkTest {
    private final StartIOAdapter adapter = new StartIOAdapter();

    @Test
    public void initializeNeedsAnAppId() throws Exception {
        // Seeding the static with a sentinel lets the next assertions show that a config without
        // app_id fails before the mediation URL is applied, whatever an earlier test set.
        URL.MEDIATION_URL = "before";
        adapter.configure(sdk, new JSONObject("{mediation_url: 'after'}"));
        adapter.initialize();
        assertEquals("StartIO init failed: not app_id found", ShadowLog.getLogsForTag("Adivery").get(0).msg);
        assertEquals("before", URL.MEDIATION_URL);

        // Reconfiguring the same adapter with app_id set lets initialisation succeed, and local:
        // true is expected to turn StartIOURL.useProxy on.
        adapter.configure(sdk, new JSONObject("{app_id: 'id', local: true, mediation_url: 'after'}"));
        adapter.initialize();
        assertEquals("after", URL.MEDIATION_URL);
        assertEquals(true, StartIOURL.useProxy);
        assertEquals("id", StartAppSDK.appId);
        assertFalse(StartAppSDK.returnAds);
    }

    @Test
    public void rewardedGrantsTheRewardOfItsVideo() throws Exception {
        adapter.configure(sdk, new JSONObject());
        adapter.createRewardedLoader().loadRewarded(activity, new JSONObject(), rewarded, null);
        RewardedAd ad = (RewardedAd) loadedAd(rewarded);
        assertEquals(StartAppAd.AdMode.REWARDED_VIDEO, ad.ad.mode);
        ad.show(null);
        idle();
        // InOrder makes the sequence shown, rewarded(true), closed(false) part of the contract, so
        // the same calls in another order fail the test.
        InOrder order = inOrder(rewarded);
        order.verify(rewarded).onAdShown();
        order.verify(rewarded).onAdRewarded(true);
        order.verify(rewarded).onAdClosed(false);

        // The listener is driven directly with a hand-built failed Ad, so the message is checked
        // as the fixed prefix plus errorMessage, giving "StartIO failed to load ad: no fill".
        Ad failed = new Ad();
        failed.errorMessage = "no fill";
        new RewardedAdListener(rewarded, null, adapter).onFailedToReceiveAd(failed);
        verify(rewarded).onAdLoadFailed("StartIO failed to load ad: no fill");
    }

    @Test
    public void interstitialShowsFullpage() throws Exception {
        adapter.configure(sdk, new JSONObject());
        adapter.createInterstitialLoader().loadInterstitial(activity, new JSONObject(), interstitial, null);
        InterstitialAd ad = loadedAd(interstitial);
        assertEquals(StartAppAd.AdMode.FULLPAGE, ((FullpageAd) ad).ad.mode);
        assertEquals("StartIO", ad.getNetworkName());
        ad.show(null);
        idle();
        InOrder order = inOrder(interstitial);
        order.verify(interstitial).onAdShown();
        order.verify(interstitial).onAdClosed();
        new FullpageShowListener(interstitial).adClicked(null);
        verify(interstitial).onAdClicked();
        // A null Ad must still be reported as a load failure, with the text ending in null.
        new FullpageAdListener(interstitial, null, adapter).onFailedToReceiveAd(null);
        verify(interstitial).onAdLoadFailed("StartIO failed to load ad: null");
        // getPlacementId prefixes the given id: p becomes startIO:p.
        assertEquals("startIO:p", adapter.getPlacementId("p", null));
        assertNull(adapter.fetchAd(activity, sdk, "p", "interstitial", null, 0).get());
    }
}
