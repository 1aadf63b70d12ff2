package com.adivery.sdk;

import android.app.Activity;

import display.ShowContext;

/**
 * A loaded ad that is displayed on the activity it is shown on.
 */
public abstract class BaseShowCallback extends InterstitialAd {
    @Override
    public void show(ShowContext showContext) {
        // Subclasses get only the activity from the show context.
        onDisplayed(showContext.activity);
    }

    public abstract void onDisplayed(Activity activity);
}
