/*
 * Sends one tracking ping per event: track looks up the event's URL in the entry's tracking object
 * and, when it finds one, issues a GET on a single background thread that all trackers share, so
 * pings go out one at a time in call order.
 */
package com.adivery.sdk;

import java.net.HttpURLConnection;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends a network's tracking events to the addresses its fetched entry names, one for each event,
 * in the background.
 */
public final class EventTracker {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final JSONObject urls;

    public EventTracker(JSONObject urls) {
        this.urls = urls;
    }

    public void track(String event) {
        String url = urls.optString(event);
        // optString gives an empty result for an event key that is not there, and that counts as
        // having no address.
        if (url.isEmpty()) {
            AdLog.warn("No tracking url for " + event);
            return;
        }
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
                // Reading the status sends the request. The body is never read, and any failure is
                // only logged.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                AdLog.error("Failed to track " + event, e);
            }
        });
    }
}
