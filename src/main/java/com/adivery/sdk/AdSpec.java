package com.adivery.sdk;

import org.json.JSONObject;

/**
 * What a fetch answers: the supply for a placement and the networks that may fill it.
 */
public final class AdSpec {
    private AdSpec() {
    }

    public static class SupplyRef {
    }

    /**
     * One network entry of a fetch answer: its name, the params its loaders get, its tracking
     * addresses and, when it carries one, its placement policy.
     */
    public static class NetworkRef {
        private final JSONObject entry;

        public NetworkRef(JSONObject entry) {
            this.entry = entry;
        }

        public String name() {
            return entry.optString("name");
        }

        public JSONObject getParams() {
            return entry.optJSONObject("params");
        }

        public EventTracker getTracker() {
            JSONObject tracking = entry.optJSONObject("tracking");
            return tracking == null ? null : new EventTracker(tracking);
        }
    }
}
