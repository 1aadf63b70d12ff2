package com.adivery.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a fetch answers: the supply for a placement and the networks that may fill it.
 */
public final class AdSpec {
    private AdSpec() {
    }

    /** The ad server's answer: its status code and the networks it offers. */
    public static class SupplyRef {
        private final JSONObject answer;
        private final int code;
        /**
         * Null until setRecordId is called.
         */
        private Long recordId;

        public SupplyRef(JSONObject answer, int code) {
            this.answer = answer;
            this.code = code;
        }

        public List<NetworkRef> networks() {
            List<NetworkRef> networks = new ArrayList<>();
            // A missing or non-array networks field gives an empty list, not an error.
            JSONArray entries = answer.optJSONArray("networks");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                networks.add(new NetworkRef(entries.optJSONObject(i)));
            }
            return networks;
        }

        public int code() {
            return code;
        }

        /** The request's row in the event log, for later stages to update. */
        public void setRecordId(Long recordId) {
            this.recordId = recordId;
        }

        public Long getRecordId() {
            return recordId;
        }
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
            // An entry with no name gives an empty string, not null.
            return entry.optString("name");
        }

        public JSONObject getParams() {
            // Null when params is missing or is not an object.
            return entry.optJSONObject("params");
        }

        /** The entry itself when it carries a "policy" object, else null. */
        public JSONObject policy() {
            // Returns the whole entry, not the policy object, so callers read "policy" from it.
            return entry.has("policy") ? entry : null;
        }

        public EventTracker getTracker() {
            JSONObject tracking = entry.optJSONObject("tracking");
            // An entry without a tracking object gets no tracker, so callers must check for null.
            return tracking == null ? null : new EventTracker(tracking);
        }
    }
}
