/*
 * Runs the Adivery adapter end to end against a local AdServer. The constructor points the ad
 * request URL at that server and configures the adapter with an Adivery instance whose dispatcher
 * runs tasks inline, so fetches and callbacks finish on the test thread. Helpers fetch a supply,
 * read the matching row of the event log's requests table, poll the events the server has
 * received, and read the newest "Adivery" log line. Most tests fetch an ad first, drive one
 * format's loader with the fetched params and record id, then check callbacks, view state and that
 * the request row is marked loaded.
 */
package com.adivery.sdk.networks.adivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adivery.sdk.AdRequestUrls;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryException;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.NetworkTest;
import com.adivery.sdk.Placement;
import com.sun.net.httpserver.HttpServer;

import display.ShowContext;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AdiveryAdapterTest extends NetworkTest {
    private final AdServer server = new AdServer();
    /**
     * Returning Runnable::run makes work the SDK dispatches execute synchronously on the caller,
     * so an assertion placed right after a call already sees its effects.
     */
    private final Adivery direct = new Adivery(app) {
        @Override
        public Executor dispatcher() {
            return Runnable::run;
        }
    };
    private final AdiveryAdapter adapter = new AdiveryAdapter();

    public AdiveryAdapterTest() throws Exception {
        // This must happen before any fetch, since fetchAd requests this URL;
        // fetchRecordsTheRequest later swaps in other URLs for its failure and no-policy cases.
        AdRequestUrls.setAdRequestUrl(server.url("/ad"));
        // A minimal configuration; initializeLoadsCapsAndPolicy shows that an empty object makes
        // initialize throw JSONException.
        adapter.configure(direct, new JSONObject("{vast_url: 'v'}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private AdSpec.SupplyRef fetch(String placement, String type) throws Exception {
        // Passes no sibling supply and a 2000 ms timeout, then blocks on the future, so a failed
        // request surfaces here as ExecutionException.
        return adapter.fetchAd(activity, direct, placement, type, null, 2000).get();
    }

    private Cursor row(String where) {
        // The where clause is concatenated as raw SQL; the column order fixes the indexes tests
        // read: 0 placement_id, 1 loaded, 2 latency, 3 error_code, 4 url.
        Cursor row = direct.eventLog().getReadableDatabase().rawQuery(
                "SELECT placement_id, loaded, latency, error_code, url FROM requests WHERE " + where, null);
        // Fails the test when no row matches and leaves the cursor on the first match.
        assertTrue(row.moveToFirst());
        return row;
    }

    private void awaitEvent(String event) throws InterruptedException {
        // Click and impression pings reach the server asynchronously, so this polls up to 100
        // times at 20 ms, about two seconds, before the final assertion.
        for (int i = 0; i < 100 && !server.events.contains(event); i++) Thread.sleep(20);
        assertTrue(server.events.contains(event));
    }

    private String lastLog() {
        // Reads the last message logged under the "Adivery" tag; it throws when nothing has been
        // logged.
        return ShadowLog.getLogsForTag("Adivery").get(ShadowLog.getLogsForTag("Adivery").size() - 1).msg;
    }

    @Test
    public void initializeLoadsCapsAndPolicy() throws Exception {
        adapter.configure(direct, new JSONObject("{vast_url: 'v', impression_caps: [{count: 3}], policy: {placements: [{placement_id: 'a', backoff: 0, active: false}]}}"));
        adapter.initialize();
        assertEquals(3, direct.impressionCaps().getCaps().getJSONObject(0).getInt("count"));
        assertFalse(adapter.isPlacementEnabled("a"));

        // Without impression_caps, initialize logs "No ImpressionCap found." and the caps array
        // still holds one entry.
        adapter.configure(direct, new JSONObject("{vast_url: 'v'}"));
        adapter.initialize();
        assertEquals("No ImpressionCap found.", lastLog());
        assertEquals(1, direct.impressionCaps().getCaps().length());
        adapter.configure(direct, new JSONObject());
        assertThrows(JSONException.class, adapter::initialize);
    }

    @Test
    public void placementPolicyAndBackoff() throws Exception {
        adapter.parsePlacements(new JSONObject("{placements: [{placement_id: 'on', backoff: 60, active: true}, {placement_id: 'off', backoff: 0, active: false}]}"));
        assertTrue(adapter.isPlacementAvailable("on"));
        // Backing off "on" (backoff 60) makes it unavailable while it stays enabled; backing off
        // an id absent from the policy throws nothing.
        adapter.backOffPlacement("on");
        adapter.backOffPlacement("unknown");
        assertTrue(adapter.isPlacementEnabled("on"));
        assertFalse(adapter.isPlacementAvailable("on"));
        assertFalse(adapter.isPlacementEnabled("off") || adapter.isPlacementAvailable("off"));
        // Placements missing from the policy count as both enabled and available.
        assertTrue(adapter.isPlacementEnabled("unknown") && adapter.isPlacementAvailable("unknown"));

        // The second entry lacks backoff and active, so parsing throws after "x" was stored; the
        // list then holds only "x", so a new parse replaces the earlier placements and stops at
        // the bad entry.
        assertThrows(JSONException.class, () -> adapter.parsePlacements(new JSONObject("{placements: [{placement_id: 'x', backoff: 0, active: true}, {placement_id: 'y'}]}")));
        assertEquals(1, adapter.getPlacements().size());
        assertEquals("x", adapter.getPlacements().get(0).getPlacementId());
    }

    @Test
    public void fetchRecordsTheRequest() throws Exception {
        AdSpec.SupplyRef sibling = new AdSpec.SupplyRef(new JSONObject(), 200);
        // A non-null sibling supply is returned as is, with no request sent and no row written.
        assertSame(sibling, adapter.fetchAd(activity, direct, "p", "banner", sibling, 2000).get());
        assertEquals(0, DatabaseUtils.queryNumEntries(direct.eventLog().getReadableDatabase(), "requests"));

        AdSpec.SupplyRef result = fetch("p", "banner");
        assertEquals("Ad for p", result.networks().get(0).getParams().getJSONObject("data").getString("headline"));
        Cursor row = row("id = " + result.getRecordId());
        assertEquals("p", row.getString(0));
        assertEquals(server.url("/ad"), row.getString(4));
        // Each fetch stores a latency and the HTTP status as text, here "200", in error_code.
        assertNotNull(row.getString(2));
        assertEquals("200", row.getString(3));
        adapter.backOffPlacement("p");
        assertFalse(adapter.isPlacementAvailable("p"));

        // A 404 path makes the future fail with an AdiveryException cause, and a row is still
        // written with error code "404".
        AdRequestUrls.setAdRequestUrl(server.url("/missing"));
        ExecutionException failed = assertThrows(ExecutionException.class, () -> fetch("q", "banner"));
        assertTrue(failed.getCause() instanceof AdiveryException);
        assertEquals("404", row("placement_id = 'q'").getString(3));

        // A second server on an ephemeral port answers with an ADIVERY network whose policy is
        // null.
        HttpServer noPolicy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noPolicy.createContext("/ad", exchange -> {
            byte[] body = "{networks: [{name: 'ADIVERY', policy: null}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noPolicy.start();
        AdRequestUrls.setAdRequestUrl("http://127.0.0.1:" + noPolicy.getAddress().getPort() + "/ad");
        try {
            assertEquals(200, fetch("r", "banner").code());
            // The fetch succeeds, yet "p" stays backed off, so a null policy leaves existing
            // placement state untouched.
            assertFalse(adapter.isPlacementAvailable("p"));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            noPolicy.stop(0);
        }
    }

    @Test
    public void interstitialShowsInAdActivity() throws Exception {
        AdSpec.SupplyRef supply = fetch("i", "interstitial");
        adapter.createInterstitialLoader().loadInterstitial(activity, supply.networks().get(0).getParams(), interstitial, supply.getRecordId());
        loadedAd(interstitial).show(null);
        // show starts AdActivity through an intent; Robolectric builds that activity from the
        // intent it captured.
        ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ViewGroup content = shown.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AdPreviewView);
        verify(interstitial).onAdShown();
        // Tearing the ad activity down is what triggers onAdClosed.
        shown.pause().stop().destroy();
        verify(interstitial).onAdClosed();
        // Column 1 of the request row, loaded, is 1 once the ad has loaded and been shown.
        assertEquals(1, row("id = " + supply.getRecordId()).getInt(1));

        // With a null record id, showing logs "DB ID should not be null!".
        adapter.createAppOpenLoader().loadAd(activity, supply.networks().get(0).getParams(), rewarded, null);
        loadedAd(rewarded).show(null);
        assertEquals("DB ID should not be null!", lastLog());
        // Params without ad data fail the load with "Internal error.".
        adapter.createInterstitialLoader().loadInterstitial(activity, new JSONObject(), interstitial, null);
        verify(interstitial).onAdLoadFailed("Internal error.");
    }

    @Test
    public void rewardedOverlaysTheActivity() throws Exception {
        AdSpec.SupplyRef supply = fetch("r", "rewarded");
        adapter.createRewardedLoader().loadRewarded(activity, supply.networks().get(0).getParams(), rewarded, supply.getRecordId());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The rewarded loader adds an overlay as the activity content's last child, invisible
        // until show.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        AdPreviewView view = (AdPreviewView) overlay.getChildAt(0);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Children 1 and 3 of the preview view are the text views filled from the fetched ad.
        assertEquals("Zho", ((TextView) view.getChildAt(1)).getText().toString());
        assertEquals("Ad for r", ((TextView) view.getChildAt(3)).getText().toString());

        loadedAd(rewarded).show(new ShowContext(activity, rewarded));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        verify(rewarded).onAdShown();
        assertEquals(1, row("id = " + supply.getRecordId()).getInt(1));
        // A call-to-action click reports onAdClicked and also sends a "click" event to the server.
        view.getCallToAction().performClick();
        verify(rewarded).onAdClicked();
        awaitEvent("click");
        view.getCloseControl().performClick();
        // Closing detaches the overlay and reports the reward before the close.
        assertNull(overlay.getParent());
        InOrder order = inOrder(rewarded);
        order.verify(rewarded).onAdRewarded(true);
        order.verify(rewarded).onAdClosed(true);
    }

    @Test
    public void bannerResolvesItsSize() throws Exception {
        AdSpec.SupplyRef supply = fetch("b", "banner");
        adapter.loadBanner(BannerSize.SMART_BANNER, listener).loadBanner(activity, supply.networks().get(0).getParams(), banner, supply.getRecordId());
        ArgumentCaptor<FrameLayout> container = ArgumentCaptor.forClass(FrameLayout.class);
        verify(banner).onAdLoaded(container.capture());
        View view = container.getValue().getChildAt(0);
        assertTrue(view instanceof AdPreviewView);
        // SMART_BANNER takes the full screen width in pixels and 50 dp of height; at density 1.5
        // the height is (int) 75.0 = 75 px.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
        assertEquals((int) (50 * app.getResources().getDisplayMetrics().density), view.getLayoutParams().height);
        assertEquals(1, row("id = " + supply.getRecordId()).getInt(1));
    }

    @Test
    public void nativeAdCarriesDataAndActions() throws Exception {
        AdSpec.SupplyRef supply = fetch("n", "native");
        JSONObject params = supply.networks().get(0).getParams();
        // The extra ad is a copy built from params.toString() before the put, so params does not
        // end up containing itself.
        params.put("extras", new JSONArray().put(new JSONObject(params.toString())));
        // Pointing the image at /nothing leaves getImage null while the icon still loads.
        params.getJSONObject("assets").put("image", server.url("/nothing"));
        adapter.createNativeLoader(listener).loadNative(activity, params, nativeCallback, supply.getRecordId());
        ArgumentCaptor<AdiveryNativeAd> captor = ArgumentCaptor.forClass(AdiveryNativeAd.class);
        InOrder order = inOrder(nativeCallback, listener);
        order.verify(nativeCallback).onAdLoaded(captor.capture());
        order.verify(listener).onResult(true);
        AdiveryNativeAd ad = captor.getValue();
        assertEquals("Ad for n", ad.getHeadline());
        assertEquals("Ad for n", ad.getExtraAds().get(0).getHeadline());
        assertNotNull(ad.getIcon());
        assertNull(ad.getImage());

        ad.recordClick();
        verify(nativeCallback).onAdClicked();
        // recordClick opens the ad's landing URL as a started activity, then pings "click".
        assertEquals(server.url("/landing/n"), shadowOf(app).getNextStartedActivity().getDataString());
        awaitEvent("click");
        ad.recordImpression();
        verify(nativeCallback).onAdShown();
        awaitEvent("impression");
        assertEquals(1, row("id = " + supply.getRecordId()).getInt(1));

        // Params with only call_to_action fail to parse: the callback gets "Internal error.", the
        // listener false, and the reason is logged.
        adapter.createNativeLoader(listener).loadNative(activity, new JSONObject("{data: {call_to_action: 'Go'}}"), nativeCallback, null);
        verify(nativeCallback).onAdLoadFailed("Internal error.");
        verify(listener).onResult(false);
        assertEquals("Failed to parse ad object", lastLog());
    }
}
