package com.adivery.sdk;

import com.google.android.gms.ads.AdSize;

/**
 * A banner size in dp; a width of -1 is the screen width and a height of -2 is picked from the
 * screen size.
 */
public final class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);
    /**
     * -1 and -2 are markers, not sizes.
     */
    public static final BannerSize SMART_BANNER = new BannerSize(-1, -2);

    private final int width;
    private final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public com.mbridge.msdk.out.BannerSize toMBridgeSize() {
        return new com.mbridge.msdk.out.BannerSize(width, height);
    }

    public AdSize toAdSize() {
        // Width and height are passed on as they stand, markers included.
        return new AdSize(width, height);
    }
}
