/*
 * Gives adapter tests a fresh SDK object on the test application, a created and resumed activity,
 * and mock callbacks, plus helpers that drain the main looper and pull out the ad an adapter
 * loaded.
 */
package com.adivery.sdk;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import functions.LoadListener;

import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared set-up of the network adapter tests: the SDK object, an activity in front, mock callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class NetworkTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final Adivery sdk = new Adivery(app);
    /**
     * setup drives the activity through create, start and resume, so it is in front before any
     * test runs.
     */
    protected final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    protected final Activity activity = controller.get();
    protected final RewardedCallback rewarded = mock(RewardedCallback.class);
    protected final InterstitialCallback interstitial = mock(InterstitialCallback.class);
    protected final AdiveryBannerCallback banner = mock(AdiveryBannerCallback.class);
    protected final AdiveryNativeCallback nativeCallback = mock(AdiveryNativeCallback.class);
    protected final LoadListener listener = mock(LoadListener.class);

    protected static void idle() {
        // Robolectric holds work posted to the main looper until it is idled, so callbacks posted
        // there have not run before this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected InterstitialAd loadedAd(RewardedCallback callback) {
        idle();
        ArgumentCaptor<InterstitialAd> ad = ArgumentCaptor.forClass(InterstitialAd.class);
        // Fails unless onAdLoaded was called exactly once, and captures the ad passed to it.
        verify(callback).onAdLoaded(ad.capture());
        return ad.getValue();
    }

    protected InterstitialAd loadedAd(InterstitialCallback callback) {
        idle();
        ArgumentCaptor<InterstitialAd> ad = ArgumentCaptor.forClass(InterstitialAd.class);
        verify(callback).onAdLoaded(ad.capture());
        return ad.getValue();
    }
}
