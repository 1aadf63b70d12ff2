package com.adivery.sdk;

/**
 * The load of one placement; released when the load is over, so another may start.
 */
public final class AdSession {
    private boolean released;

    public void release() {
        // One-way: nothing here sets released back to false.
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
