package com.adivery.sdk.networks.mbridge;

/**
 * Holds the show context of a reward video once it is shown, for its listener to reach.
 */
public final class ShowHolder {
    public Object value;
}
