package jn.app.browser.Saudiarabiabrowser.Ads.rest;

import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.VersionData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ads server's requests, each for one app package.
 */
public interface ApiInterface {

    /** The home screen's circle ads and full-screen ads, as HomeAdsData JSON. */
    @GET("home_ads")
    Call<ResponseBody> getHomeAdsData(@Query("package_name") String packageName);

    @GET("version")
    Call<VersionData> getVersionData(@Query("package_name") String packageName);
}
