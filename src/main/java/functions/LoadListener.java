package functions;

/**
 * Told whether a load ended with an ad.
 */
public interface LoadListener {
    /**
     * true when an ad loaded, false when the load failed.
     */
    void onResult(boolean loaded);
}
