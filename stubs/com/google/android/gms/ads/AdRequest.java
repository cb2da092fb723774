/*
 * Stand-in for the ad service's ad request, which is not served as a jar.
 */
package com.google.android.gms.ads;

/**
 * Builds only empty requests, unlike the real builder.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
