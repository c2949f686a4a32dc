package jn.app.browser.Saudiarabiabrowser.Ads;

import android.app.Application;

/**
 * Keeps the application context for the static ad helpers that take no context.
 */
public class AdsApplication extends Application {

    public static AdsApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
