/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Builds the view of a loaded native ad; this stand-in never loads one, so the view is empty. */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
