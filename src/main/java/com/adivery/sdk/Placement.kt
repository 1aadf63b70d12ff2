package com.adivery.sdk

/**
 * A placement of the policy: whether it is active, and how many seconds it waits after a backoff.
 */
class Placement(val placementId: String, val backoff: Int, val active: Boolean) {
    private var backoffUntil = 0L

    /**
     * False before any backoff, since backoffUntil starts at 0.
     */
    fun isBackedOff(): Boolean = System.currentTimeMillis() < backoffUntil

    fun startBackoff() {
        // Example: a backoff of 30 holds the placement for 30000 ms from now.
        backoffUntil = System.currentTimeMillis() + backoff * 1000L
    }
}
