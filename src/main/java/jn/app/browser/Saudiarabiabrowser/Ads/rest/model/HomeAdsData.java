/*
 * Gson target for the home ads reply. Gson fills the private fields by name, so each field name
 * must match its JSON key, and there are no setters. The circle list drives the home promo
 * rotation, and the full-screen list is copied into UpdateUtils for the full-screen ads and the
 * exit dialog.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.rest.model;

import java.util.List;

/**
 * The ads server's home reply: the circle ads that the home screen rotates and the full-screen
 * ads. Image fields are paths on the image host.
 */
public class HomeAdsData {

    /**
     * A reply without this key leaves the list null.
     */
    private List<CircleAdData> advDetailCircleAds;
    /**
     * Null when the reply has only circle ads, as in the one-ad reload that HomeTest sends.
     */
    private List<FullAdsSubData> fullAdsSubList;

    public List<CircleAdData> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    public List<FullAdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public static class CircleAdData {
        private String appIcon;
        private String appName;
        /**
         * May be null, since a circle ad in the reply can come without a link.
         */
        private String appLink;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    public static class FullAdsSubData {
        private String appIcon;
        private String appName;
        private String appBanner;
        /**
         * Rating and download count stay strings and are shown as given, such as "4.5" and "1M+".
         */
        private String appRating;
        private String appDownload;
        private String appDescription;
        private String appPackage;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppRating() {
            return appRating;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
