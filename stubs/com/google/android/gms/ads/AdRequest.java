/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** A request for one ad. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** This stand-in has no ad to show: the listener hears no fill on the main thread. */
    void load(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
