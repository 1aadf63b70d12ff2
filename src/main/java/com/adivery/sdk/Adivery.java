package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

/**
 * The SDK object the networks share: the application context and the activity in front.
 */
public class Adivery {
    private final Context context;
    private final ActivityProvider activityProvider = new ActivityProvider();
    private boolean privacyConsent;

    public Adivery(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(activityProvider);
    }

    public Context context() {
        return context;
    }

    /** The app tells whether the user consented to the use of personal data for ads. */
    public void setPrivacyConsent(boolean privacyConsent) {
        this.privacyConsent = privacyConsent;
    }

    public boolean hasPrivacyConsent() {
        return privacyConsent;
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }
}
