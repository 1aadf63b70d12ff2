package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

/**
 * The SDK object the networks share: the application context and the activity in front.
 */
public class Adivery {
    private final Context context;
    private final ActivityProvider activityProvider = new ActivityProvider();

    public Adivery(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(activityProvider);
    }

    public Context context() {
        return context;
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }
}
