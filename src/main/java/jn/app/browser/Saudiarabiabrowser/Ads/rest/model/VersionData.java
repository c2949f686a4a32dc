package jn.app.browser.Saudiarabiabrowser.Ads.rest.model;

/**
 * The latest version of the app that the ads server knows.
 */
public class VersionData {

    /** Set once the update dialog has been shown. */
    public static boolean isShownUpdateDialog = false;

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
