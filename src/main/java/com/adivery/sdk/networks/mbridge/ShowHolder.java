package com.adivery.sdk.networks.mbridge;

import display.ShowContext;

/**
 * Holds the show context of a reward video once it is shown, for its listener to reach.
 */
public final class ShowHolder {
    /**
     * Null until RewardShower.show stores its context.
     */
    public ShowContext value;
}
