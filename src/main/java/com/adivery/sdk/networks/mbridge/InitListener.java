/*
 * Only logs the outcome of MBridge start-up, at info on success and at error with the given
 * message on failure.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.AdLog;
import com.mbridge.msdk.out.SDKInitStatusListener;

public final class InitListener implements SDKInitStatusListener {
    @Override
    public void onInitSuccess() {
        AdLog.info("MBridge initialized");
    }

    @Override
    public void onInitFail(String message) {
        AdLog.error("MBridge init failed: " + message);
    }
}
