/*
 * Registered by the SDK object for lifecycle events, it tracks the activity in front: each resume
 * replaces the stored activity, and destroying that same activity clears it, so getActivity
 * returns null until another one resumes. The other callbacks do nothing.
 */
package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities and keeps the one last resumed until it is destroyed.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity that has already been replaced
        // leaves the current one stored.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
