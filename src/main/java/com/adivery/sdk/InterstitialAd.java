package com.adivery.sdk;

import display.ShowContext;

/**
 * A loaded full-screen ad, ready to show.
 */
public abstract class InterstitialAd {
    public abstract void show(ShowContext showContext);

    public boolean isReady() {
        // Ready unless a subclass overrides this.
        return true;
    }

    /** True when the ad closes its own screen as it shows. */
    public boolean closeOnShow() {
        return false;
    }

    public String getNetworkName() {
        return null;
    }
}
