package com.adivery.mediation;

/**
 * Whether the MBridge SDK's traffic goes through the mediation server at URL.MEDIATION_URL.
 */
public final class MBridgeURL {
    /**
     * Starts false, so the SDK's traffic goes direct until set.
     */
    public static boolean useProxy;

    private MBridgeURL() {
    }
}
