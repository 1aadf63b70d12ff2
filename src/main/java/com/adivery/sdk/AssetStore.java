/*
 * Process-wide cache of downloaded ad assets keyed by their URL. fetch downloads one into memory,
 * and openAsset serves the stored bytes as a new stream and fails for any key that has not been
 * fetched.
 */
package com.adivery.sdk;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads' fetched assets, kept by their address.
 */
public final class AssetStore {
    private static final Map<String, byte[]> assets = new ConcurrentHashMap<>();

    private AssetStore() {
    }

    /** Downloads the asset at url, once. */
    public static void fetch(String url) throws IOException {
        if (assets.containsKey(url)) return;
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
        // Nothing is stored when the download throws, so a later fetch of that URL tries again.
        assets.put(url, AdUtils.readBytes(connection.getInputStream()));
    }

    public static InputStream openAsset(String path) throws FileNotFoundException {
        byte[] asset = assets.get(path);
        if (asset == null) throw new FileNotFoundException("Asset not fetched: " + path);
        // Each call gets its own stream over the shared bytes, so readers never move each other's
        // position.
        return new ByteArrayInputStream(asset);
    }
}
