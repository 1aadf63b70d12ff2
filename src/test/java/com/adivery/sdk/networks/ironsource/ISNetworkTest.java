/*
 * Checks the IronSource network wrapper: initialize reads app_key and the proxy flag into
 * IronSource's static state but only completes with an activity in front, and loaders refuse to
 * work until the network counts as initialized. The interstitial loader can initialize lazily from
 * the activity it is given, while rewarded needs initialization done beforehand or forced with
 * setInitialized.
 */
package com.adivery.sdk.networks.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

import com.adivery.mediation.ISURL;
import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.NetworkTest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.mockito.InOrder;
import org.robolectric.shadows.ShadowLog;

public class ISNetworkTest extends NetworkTest {
    private final ISNetwork network = new ISNetwork();

    @Test
    public void initializeNeedsAnActivityInFront() throws Exception {
        // local: true turns on the proxy.
        network.configure(sdk, new JSONObject("{app_key: 'key', local: true}"));
        network.initialize();
        idle();
        assertTrue(ISURL.useProxy);
        assertEquals("key", IronSource.appKey);
        assertTrue(network.getInitialized());

        network.setLoggingEnabled(true);
        IronSource.logListener.onLog(IronSourceLogger.IronSourceTag.API, "hello", 1);
        // With logging on, IronSource log lines reach the "Adivery" tag as "TAG: message - level".
        assertEquals("API: hello - 1", ShadowLog.getLogsForTag("Adivery").get(ShadowLog.getLogsForTag("Adivery").size() - 1).msg);

        ISNetwork idle = new ISNetwork();
        // With the activity destroyed, initialize leaves the network uninitialized, and a missing
        // app_key throws JSONException.
        controller.pause().stop().destroy();
        idle.configure(sdk, new JSONObject("{app_key: 'key', local: false}"));
        idle.initialize();
        assertFalse(idle.getInitialized());
        idle.configure(sdk, new JSONObject("{local: false}"));
        assertThrows(JSONException.class, idle::initialize);
    }

    @Test
    public void rewardedNeedsInitialization() throws Exception {
        network.configure(sdk, new JSONObject("{local: false}"));
        network.createRewardedLoader().loadRewarded(activity, network.getParams(), rewarded, null);
        // Without initialization the rewarded load fails immediately.
        verify(rewarded).onAdLoadFailed("Ironsource not initialized");

        network.setInitialized(true);
        network.createRewardedLoader().loadRewarded(activity, network.getParams(), rewarded, null);
        InterstitialAd ad = loadedAd(rewarded);
        assertTrue(ad.isReady());
        ad.show(null);
        idle();
        InOrder order = inOrder(rewarded);
        order.verify(rewarded).onAdShown();
        order.verify(rewarded).onAdRewarded(true);
        order.verify(rewarded).onAdClosed(true);
        // Show errors are forwarded with the IronSource error message unchanged.
        new ISRewardedListener(rewarded, null, network).onRewardedVideoAdShowFailed(new IronSourceError("busy"));
        verify(rewarded).onAdShowFailed("busy");
    }

    @Test
    public void interstitialInitializesLazilyOnAnActivity() throws Exception {
        network.configure(sdk, new JSONObject("{app_key: 'lazy'}"));
        // Loading on an activity runs initialization with the configured app key.
        network.createInterstitialLoader().loadInterstitial(activity, network.getParams(), interstitial, null);
        assertTrue(network.getInitialized());
        assertEquals("lazy", IronSource.appKey);
        InterstitialAd ad = loadedAd(interstitial);
        assertEquals("IRONSOURCE", ad.getNetworkName());
        ad.show(null);
        idle();
        InOrder order = inOrder(interstitial);
        order.verify(interstitial).onAdShown();
        order.verify(interstitial).onAdClosed();
        new ISInterstitialListener(interstitial, network).onInterstitialAdLoadFailed(new IronSourceError("no fill"));
        verify(interstitial).onAdLoadFailed("no fill");
        // The placement id is returned unchanged and needs no network reference.
        assertEquals("p", network.getPlacementId("p", null));
    }
}
