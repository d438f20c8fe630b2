/*
 * Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt).
 * The listener of an ad's loading.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK class has more callbacks.
 */
public abstract class AdListener {

    /** Runs once the ad has finished loading. */
    public void onAdLoaded() {
    }
}
