/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

/** A banner's size. */
public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
