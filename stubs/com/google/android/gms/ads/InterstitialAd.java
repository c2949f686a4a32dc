/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: every
 * load answers no fill, so there is never an interstitial to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen AdMob ad. */
public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(listener);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
