package jn.app.browser.Saudiarabiabrowser.Ads.adsconfig;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

import jn.app.browser.Saudiarabiabrowser.Ads.AdsApplication;
import jn.app.browser.Saudiarabiabrowser.BuildConfig;

/**
 * Shared ad counters and flags, and the ad-network requests the screens make.
 */
public class AdsConfig {
    /** 0: the next action goes through an AdMob interstitial, 1: through an in-house full-screen ad. */
    public static int interstitialTurn = 0;
    /** The next full-screen layout: 1 basic, 2 gradient, 3 round-rect. */
    public static int fullAdStyle = 1;
    /** The next full-screen ad entry, and the next exit dialog entry. */
    public static int fullAdIndex = 0;
    public static int exitAdIndex = 0;
    public static boolean isUpdateAvailable = false;
    public static int versioncode;

    /**
     * Loads an AdMob interstitial and shows it once loaded; closing it or a failed load reaches the
     * caller's listener.
     */
    public static void setAdmobInterstitial(final AdListener listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(AdsApplication.instance);
        interstitialAd.setAdUnitId(BuildConfig.adMob_INTERSTITIAL_KEY);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a Facebook native ad and shows it in the layout once loaded; every event reaches the
     * caller's listener.
     */
    public static void setFbNative(final Activity activity, final RelativeLayout layout, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(activity, BuildConfig.fB_NATIVE_KEY);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                listener.onMediaDownloaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                layout.addView(NativeAdView.render(activity, nativeAd));
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        nativeAd.loadAd();
    }

    public static View setAdmobBanner_Medium_Rectangle(Activity activity, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(BuildConfig.adMob_BANNER_KEY);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static View setStartAppBanner(Activity activity) {
        return new Banner(activity);
    }
}
