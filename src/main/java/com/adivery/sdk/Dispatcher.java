package com.adivery.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after what is queued there now.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    /**
     * Always posts, even from the main thread, so action runs later and never at once.
     */
    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
