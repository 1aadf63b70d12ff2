package com.adivery.mediation;

/**
 * The mediation server's address, shared by every network; a network's config may replace it.
 */
public final class URL {
    /**
     * Starts null; a reader that runs before a config sets it gets null.
     */
    public static String MEDIATION_URL;

    private URL() {
    }
}
