/*
 * Reports whether the device has a connected active network. It uses the application context that
 * AdsApplication keeps, so callers need no context of their own, but AdsApplication.onCreate must
 * have run first.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jn.app.browser.Saudiarabiabrowser.Ads.AdsApplication;

/**
 * Tells whether the device is online now.
 */
public class ConnectivityChangeReceiver {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AdsApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
