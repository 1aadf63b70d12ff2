/*
 * Thin wrapper over CompletableFuture that runs an AsyncSupplier on the common fork-join pool and
 * chains stages by wrapping each new CompletableFuture in a fresh AdFuture.
 */
package com.adivery.sdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * A result that arrives later; a failure in one stage reaches the next wrapped in a
 * CompletionException.
 */
public final class AdFuture<T> {
    private final CompletableFuture<T> future;

    private AdFuture(CompletableFuture<T> future) {
        this.future = future;
    }

    public static <T> AdFuture<T> supplyAsync(AsyncSupplier<T> supplier) {
        return new AdFuture<>(CompletableFuture.supplyAsync(supplier::get));
    }

    public <U> AdFuture<U> thenApply(Function<? super T, ? extends U> function) {
        return new AdFuture<>(future.thenApply(function));
    }

    /**
     * The function gets the failure's throwable and its return value becomes the result; a success
     * passes through unchanged.
     */
    public AdFuture<T> exceptionally(Function<Throwable, ? extends T> function) {
        return new AdFuture<>(future.exceptionally(function));
    }

    /**
     * Blocks until done; a failed stage surfaces as an ExecutionException whose cause is the
     * original throwable.
     */
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
