package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import jn.app.browser.Saudiarabiabrowser.Ads.utils.RequestUtils;

/**
 * Opens an app's store page or a link for the exit dialog.
 */
public class ApplicationHelper {

    public static void openPlay(Activity activity, String packageName) {
        RequestUtils.selectRateUs(activity, packageName);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
