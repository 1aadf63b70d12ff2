package com.adivery.sdk;

/**
 * The ad server refused a request; code is its answer's status.
 */
public final class AdiveryException extends RuntimeException {
    /**
     * An HTTP status other than 200, as AdLoader throws it.
     */
    public final int code;

    public AdiveryException(int code, String message) {
        super(message);
        this.code = code;
    }
}
