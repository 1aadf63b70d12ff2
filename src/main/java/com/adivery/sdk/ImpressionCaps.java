package com.adivery.sdk;

import org.json.JSONArray;

/**
 * How often the app may show ads, as the network's config last gave it.
 */
public final class ImpressionCaps {
    /**
     * Empty until load runs, so getCaps never returns null before then.
     */
    private JSONArray caps = new JSONArray();

    public void load(JSONArray caps) {
        this.caps = caps;
    }

    public JSONArray getCaps() {
        return caps;
    }
}
