package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK object the networks share: the application context, the activity in front, the request
 * log, the impression caps and a background dispatcher.
 */
public class Adivery {
    private final Context context;
    private final ActivityProvider activityProvider = new ActivityProvider();
    /**
     * False until the app sets consent.
     */
    private boolean privacyConsent;
    private final EventLog eventLog;
    private final ImpressionCaps impressionCaps = new ImpressionCaps();
    /**
     * Cached pool: threads are made as needed and reused while idle.
     */
    private final Executor dispatcher = Executors.newCachedThreadPool();

    public Adivery(Context context) {
        // Only the application context is kept, so no activity is held past its life.
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(activityProvider);
        eventLog = new EventLog(this.context);
    }

    public EventLog eventLog() {
        return eventLog;
    }

    public ImpressionCaps impressionCaps() {
        return impressionCaps;
    }

    public Executor dispatcher() {
        return dispatcher;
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
