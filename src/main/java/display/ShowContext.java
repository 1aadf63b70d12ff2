package display;

import android.app.Activity;

import com.adivery.sdk.AdiveryCallback;

/**
 * What the mediation core hands an ad when it shows it: the activity to show on and the app's
 * callback.
 */
public class ShowContext {
    public final Activity activity;
    private final AdiveryCallback callback;
    /**
     * Only ever set to true, so a dismissed context stays dismissed.
     */
    private boolean dismissed;

    public ShowContext(Activity activity, AdiveryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The ad had nothing to show. */
    public void onShowFailed() {
        // Always the same fixed message, whatever made the ad unable to show.
        callback.onAdShowFailed("Ad is not ready to show.");
    }

    /** Ends this show; the core starts no other show on it. */
    public void dismiss() {
        dismissed = true;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
