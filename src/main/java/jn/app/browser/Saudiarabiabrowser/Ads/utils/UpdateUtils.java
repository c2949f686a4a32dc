package jn.app.browser.Saudiarabiabrowser.Ads.utils;

import java.util.List;

import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;

/**
 * The ads data the screens share: the last home reply and its full-screen ads.
 */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    public static List<HomeAdsData.FullAdsSubData> fullAdData;
}
