/*
 * Writes the SDK's messages to Android's log under one tag. A static flag silences info, warn and
 * debug output, while error is always written. Logger is an instance view of the same calls, where
 * log is another name for info.
 */
package com.adivery.sdk;

import android.util.Log;

/**
 * The SDK's log; info, warn and debug lines are written only while logging is enabled.
 */
public final class AdLog {
    private static final String TAG = "Adivery";
    /**
     * Starts true, so messages appear until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    public static final Logger logger = new Logger();

    private AdLog() {
    }

    public static void setEnabled(boolean enabled) {
        AdLog.enabled = enabled;
    }

    public static void info(String message) {
        if (enabled) Log.i(TAG, message);
    }

    public static void warn(String message) {
        if (enabled) Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static final class Logger {
        public void info(String message) {
            AdLog.info(message);
        }

        public void debug(String message) {
            if (enabled) Log.d(TAG, message);
        }

        public void log(String message) {
            AdLog.info(message);
        }
    }
}
