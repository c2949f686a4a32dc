package jn.app.browser.Saudiarabiabrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.concurrent.Callable;

import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.VersionData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

/** Resets the app's shared state and serves the ads server's replies behind the JVM's proxy. */
final class TestSupport {

    static final String HOME_ADS = read("stubs/ads-server/home_ads.json");
    /** What the home ads request is answered with. */
    static String homeAds;

    static void reset() {
        AdsConfig.interstitialTurn = 0;
        AdsConfig.fullAdStyle = 1;
        AdsConfig.fullAdIndex = 0;
        AdsConfig.exitAdIndex = 0;
        AdsConfig.isUpdateAvailable = false;
        AdsConfig.versioncode = 0;
        VersionData.isShownUpdateDialog = false;
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        homeAds = HOME_ADS;
        // No ads server unless a test serves one: requests are refused on this machine.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "1");
    }

    static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a server that answers the home ads and version requests, and routes HTTP through it. */
    static MockWebServer serveAds(final int versionCode) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().startsWith("GET http://server.example/home_ads?package_name=jn.app.browser.Saudiarabiabrowser")) {
                    return new MockResponse().setBody(homeAds);
                } else if (request.getRequestLine().startsWith("GET http://server.example/version?package_name=jn.app.browser.Saudiarabiabrowser")) {
                    return new MockResponse().setBody("{\"versionCode\":" + versionCode + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** The next activity the screen started, past the permission requests that it makes. */
    static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for replies that arrive from other threads. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Runs the action and returns the status it passed to System.exit, which it must call. */
    static int exitStatusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            if (status[0] == -1) {
                throw e;
            }
            return status[0];
        } finally {
            System.setSecurityManager(previous);
        }
        throw new AssertionError("System.exit was not called");
    }
}
