/*
 * Posts a placement's id and type as JSON to the configured ad request address on a background
 * thread and turns the reply into a SupplyRef. A non-OK status, or any I/O or JSON error, makes
 * the returned AdFuture fail instead of producing a result.
 */
package com.adivery.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad server for the supply of a placement.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static AdFuture<AdSpec.SupplyRef> load(Context context, Adivery adivery, String placementId,
            String placementType, int timeoutMs) {
        return AdFuture.supplyAsync(() -> {
            try {
                // The address is read from AdRequestUrls when the task runs, so it must be set
                // before any load reaches this point.
                HttpURLConnection connection = (HttpURLConnection) new java.net.URL(AdRequestUrls.getAdRequestUrl()).openConnection();
                // The same value, in milliseconds, bounds both the connection and each read.
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                String body = new JSONObject().put("placement_id", placementId).put("placement_type", placementType).toString();
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any status but 200, even another 2xx, fails with an AdiveryException that
                // carries the code.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new AdiveryException(code, "Ad request failed: " + connection.getResponseMessage());
                }
                String answer = new String(AdUtils.readBytes(connection.getInputStream()), StandardCharsets.UTF_8);
                return new AdSpec.SupplyRef(new JSONObject(answer), code);
            } catch (IOException e) {
                // The supplier cannot throw checked exceptions, so they are rewrapped unchecked
                // and reach callers as the cause of the future's failure.
                throw new UncheckedIOException(e);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
