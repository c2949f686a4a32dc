/*
 * Builds one Retrofit instance on first use, pointed at BuildConfig.SERVER_URL with a Gson
 * converter, and hands that same instance to every later caller.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.rest;

import jn.app.browser.Saudiarabiabrowser.BuildConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ads server's Retrofit client.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Only the first call builds; every later call returns the stored instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
