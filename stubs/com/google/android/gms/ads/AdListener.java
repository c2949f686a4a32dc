/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

/** Receives an ad's events; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
