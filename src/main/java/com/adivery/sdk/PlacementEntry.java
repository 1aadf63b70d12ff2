package com.adivery.sdk;

/**
 * A placement a network has loaded: the fetched network entry and the load session.
 */
public final class PlacementEntry {
    /**
     * Both are fixed at construction, though the session may still be released later.
     */
    private final AdSpec.NetworkRef networkRef;
    private final AdSession session;

    public PlacementEntry(AdSpec.NetworkRef networkRef, AdSession session) {
        this.networkRef = networkRef;
        this.session = session;
    }

    public AdSpec.NetworkRef getNetworkRef() {
        return networkRef;
    }

    public AdSession getSession() {
        return session;
    }
}
