/*
 * Opens Play Store pages, either for one package or for the publisher's search. Each call goes
 * through open, which first tries a market: Uri and, when no activity handles it, starts the
 * matching https store page instead.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages: the market app where one answers, else the store's web page.
 */
public class RequestUtils {

    /** The maker's name on the store. */
    private static final String PUBLISHER = "PUBLISHER_NAME_PLACEHOLDER";

    public static void selectRateUs(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void selectMoreApps(Activity activity) {
        open(activity, "market://search?q=pub:" + PUBLISHER, "https://play.google.com/store/search?q=pub:" + PUBLISHER);
    }

    private static void open(Activity activity, String marketUrl, String webUrl) {
        try {
            // startActivity throws ActivityNotFoundException when nothing installed handles
            // market: links. That sends control to the web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
