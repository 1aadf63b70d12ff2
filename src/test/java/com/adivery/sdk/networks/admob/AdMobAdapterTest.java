package com.adivery.sdk.networks.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.adivery.sdk.AdSpec;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.InterstitialAd;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    private final List<Object> events = new ArrayList<>();
    private final Adivery sdk = new Adivery(RuntimeEnvironment.getApplication());
    private final AdMobAdapter adapter = new AdMobAdapter();
    private final JSONObject params = new JSONObject().put("ad_unit_id", "unit-1");
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();

    public AdMobAdapterTest() throws Exception {
        adapter.configure(sdk, params);
    }

    private final RewardedCallback rewarded = new RewardedCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            events.add(ad);
        }

        @Override
        public void onAdLoadFailed(String reason) {
            events.add(reason);
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdRewarded(boolean rewarded) {
            events.add("rewarded " + rewarded);
        }

        @Override
        public void onAdClosed(boolean rewarded) {
            events.add("closed " + rewarded);
        }
    };

    private final InterstitialCallback interstitial = new InterstitialCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            events.add(ad);
        }

        @Override
        public void onAdLoadFailed(String reason) {
            events.add(reason);
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    private Object last() {
        shadowOf(Looper.getMainLooper()).idle();
        return events.get(events.size() - 1);
    }

    @Test
    public void initializeLogsCompletion() {
        adapter.initialize();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdMobAdapter.class").get(0).msg.startsWith("Admob initialized: "));
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        adapter.createRewardedLoader().loadRewarded(RuntimeEnvironment.getApplication(), params, rewarded, null);
        assertEquals("AdMob: Rewarded ads require passing an Activity as Context parameter.", last());
        adapter.createRewardedLoader().loadRewarded(activity, new JSONObject(), rewarded, null);
        assertEquals("Admob: ad_unit_id is invalid.", last());

        adapter.createRewardedLoader().loadRewarded(activity, params, rewarded, null);
        ((InterstitialAd) last()).show(null);
        last();
        assertEquals(List.of("shown", "rewarded true", "closed true"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void interstitialTakesTheActivityInFront() {
        adapter.createInterstitialLoader().loadInterstitial(RuntimeEnvironment.getApplication(), params, interstitial, null);
        ((InterstitialAd) last()).show(null);
        last();
        assertEquals(List.of("shown", "closed"), events.subList(1, 3));

        controller.pause().stop().destroy();
        adapter.createInterstitialLoader().loadInterstitial(RuntimeEnvironment.getApplication(), params, interstitial, null);
        assertEquals("Provided context must be instance of Activity", last());
        adapter.createInterstitialLoader().loadInterstitial(activity, params, interstitial, null);
        assertTrue(last() instanceof InterstitialAd);
    }

    @Test
    public void bannerReportsLoadedFailedAndClicked() {
        AdiveryBannerCallback callback = new AdiveryBannerCallback() {
            @Override
            public void onAdLoaded(View adView) {
                events.add(adView);
            }

            @Override
            public void onAdLoadFailed(String reason) {
                events.add(reason);
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        };
        adapter.loadBanner(BannerSize.BANNER, loaded -> events.add(loaded)).loadBanner(activity, params, callback, null);
        AdView view = (AdView) last();
        assertEquals(true, events.get(0));
        assertEquals(320, view.getAdSize().getWidth());
        assertEquals(50, view.getAdSize().getHeight());
        assertEquals("unit-1", view.getAdUnitId());

        view.getAdListener().onAdFailedToLoad(new LoadAdError("no fill"));
        view.getAdListener().onAdOpened();
        assertEquals(List.of("AdMob: no fill", false, "clicked"), events.subList(2, 5));
    }

    @Test
    public void nativeAdArrivesThroughTheDispatcher() {
        AdiveryNativeCallback callback = new AdiveryNativeCallback() {
            @Override
            public void onAdLoaded(AdiveryNativeAd ad) {
                events.add(ad);
            }

            @Override
            public void onAdLoadFailed(String reason) {
                events.add(reason);
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }
        };
        adapter.createNativeLoader(loaded -> events.add(loaded)).loadNative(RuntimeEnvironment.getApplication(), params, callback, null);
        assertEquals("AdMob: Native ads require passing activity as Context parameter", last());

        adapter.createNativeLoader(loaded -> events.add(loaded)).loadNative(activity, params, callback, null);
        assertEquals(true, last());
        AdMobNativeAdWrapper ad = (AdMobNativeAdWrapper) events.get(1);
        ad.recordImpression();
        assertEquals("shown", last());
    }

    @Test
    public void placementAndSupplyComeFromTheParams() throws Exception {
        assertEquals("unit-1", adapter.getPlacementId("p", new AdSpec.NetworkRef("ADMOB", params)));
        assertNull(adapter.fetchAd(activity, sdk, "p", "banner", null, 0).get());
    }
}
