/*
 * Stand-in for the ad service's banner size, which is not served as a jar.
 */
package com.google.android.gms.ads;

/**
 * Offers only BANNER, and its constructor is private, unlike the real public one.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /** In dp. */
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
