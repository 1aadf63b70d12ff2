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

    /** One network entry of a fetch answer, with the params its loaders get. */
    public static class NetworkRef {
        private final String name;
        private final JSONObject params;

        public NetworkRef(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }

        public String name() {
            return name;
        }

        public JSONObject getParams() {
            return params;
        }
    }
}
