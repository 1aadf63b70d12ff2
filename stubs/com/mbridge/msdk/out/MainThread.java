// Stand-in for the MBridge SDK (an ad service, not rebuilt): runs the SDK's answers on the main looper.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
