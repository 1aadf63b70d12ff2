package com.adivery.sdk;

/**
 * Work an AdFuture runs in the background.
 */
public interface AsyncSupplier<T> {
    /**
     * Cannot throw checked exceptions, so implementations must wrap them.
     */
    T get();
}
