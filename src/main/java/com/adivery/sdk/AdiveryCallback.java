package com.adivery.sdk;

/**
 * What the app hears of an ad; it overrides the events it cares for.
 */
public abstract class AdiveryCallback {
    /**
     * Every event does nothing by default, so overriding any of them is optional.
     */
    public void onAdLoadFailed(String reason) {
    }

    public void onAdShowFailed(String reason) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }
}
