/*
 * Runs MainActivity under Robolectric, either against a MockWebServer from TestSupport or offline.
 * It checks the rate button; the home promo, which rotates circle ads every 4 s and keeps the
 * reply on disk; the native ad slot's fallbacks; and the update dialog that shows once. Each test
 * resets shared static state before and after, and tearDown shuts the server down when one was
 * started.
 */
package jn.app.browser.Saudiarabiabrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.time.Duration;

import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.FileUtil;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MockWebServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        // server stays null in tests that do not call serveAds.
        if (server != null) {
            server.shutdown();
        }
    }

    private static String nextStartedUri(MainActivity activity) {
        return TestSupport.nextStarted(activity).getDataString();
    }

    @Test
    public void rateOpensTheAppsOwnStorePage() {
        TestSupport.setOffline();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rate).performClick();
        // The rate button opens the market page of this app's own package.
        assertEquals("market://details?id=jn.app.browser.Saudiarabiabrowser", nextStartedUri(activity));
    }

    @Test
    public void onlinePromoIsFetchedKeptRotatedAndOpensTheShownLink() throws Exception {
        // serveAds(5) serves version 5, which the later isUpdateAvailable check shows is not
        // treated as newer.
        server = TestSupport.serveAds(5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The fetch runs asynchronously, so idleUntil keeps the looper going until the reply has
        // been parsed.
        TestSupport.idleUntil(() -> UpdateUtils.homeAdsData != null);
        // The raw reply is written unchanged to the home ads file.
        assertEquals(TestSupport.HOME_ADS, TestSupport.read(FileUtil.getHomeAdFile(activity).getPath()));
        assertEquals(3, UpdateUtils.fullAdData.size());

        // Pause and resume start the promo rotation. Each 4 s step shows the next circle ad, so
        // two steps move from the first ad to the third.
        controller.pause().resume();
        TextView name = activity.findViewById(R.id.promo_button_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Grid Maker", name.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sticker Studio", name.getText().toString());

        // Clearing earlier starts makes the next started intent the one from the promo tap.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.llPromo).performClick();
        // The tap opens the link of the ad on show, here the third one.
        assertEquals("market://details?id=com.example.stickerstudio", nextStartedUri(activity));
        assertFalse(AdsConfig.isUpdateAvailable);

        // A reload with one ad: a tap before the next switch opens the more-apps page, and the
        // rotation wraps to that ad.
        TestSupport.homeAds = "{\"advDetailCircleAds\": [{\"appIcon\": \"\", \"appName\": \"Photo Editor\"}]}";
        // Stopping and starting fetches again, this time getting the one-ad reply.
        controller.pause().stop().start().resume();
        TestSupport.idleUntil(() -> UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() == 1);
        activity.findViewById(R.id.llPromo).performClick();
        assertTrue(nextStartedUri(activity).startsWith("market://search?q=pub:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the next 4 s step the rotation wraps back to the only ad.
        assertEquals("Photo Editor", name.getText().toString());

        // A reply that parses to null, with no kept file, hides the promo.
        TestSupport.homeAds = "null";
        FileUtil.getHomeAdFile(activity).delete();
        controller.pause().stop().start().resume();
        // homeAdsData goes back to null once the "null" reply is parsed.
        TestSupport.idleUntil(() -> UpdateUtils.homeAdsData == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // INVISIBLE hides the promo but keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_ads).getVisibility());
    }

    @Test
    public void offlinePromoReadsTheKeptFileAndTapSaysNoInternet() throws Exception {
        // The file is written before any activity exists, so MainActivity can find it when it
        // starts.
        FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(RuntimeEnvironment.getApplication()), TestSupport.HOME_ADS);
        TestSupport.setOffline();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Offline, the kept file supplies both the circle ads and the three full-screen entries.
        assertEquals("Photo Editor", UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(0).getAppName());
        assertEquals(3, UpdateUtils.fullAdData.size());

        activity.findViewById(R.id.llPromo).performClick();
        // Offline, the tap shows the no-internet toast and starts nothing.
        assertEquals(activity.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(activity));
    }

    @Test
    public void nativeSlotFallsBackFromFacebookToAdMobToStartApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout nativeView = activity.findViewById(R.id.nativeView);
        // The slot ends with exactly two views, an AdMob view first and a StartApp banner second.
        assertEquals(2, nativeView.getChildCount());
        assertTrue(nativeView.getChildAt(0) instanceof AdView);
        assertTrue(nativeView.getChildAt(1) instanceof Banner);

        activity.findViewById(R.id.llPromo).performClick();
        // Here the promo tap opens the publisher's search page.
        assertTrue(nextStartedUri(activity).startsWith("market://search?q=pub:"));
    }

    @Test
    public void newerServerVersionPromptsOnceAndUpdateOpensTheStore() throws Exception {
        // serveAds(6) serves version 6, which is newer than the app, so isUpdateAvailable turns
        // true.
        server = TestSupport.serveAds(6);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idleUntil(() -> AdsConfig.isUpdateAvailable);

        // The dialog appears on resume, not at the moment the flag is set.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The title carries the server's version code.
        assertEquals("New Version 6 Available", title.getText().toString());

        // The positive button opens the app's own market page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=jn.app.browser.Saudiarabiabrowser", nextStartedUri(controller.get()));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A second resume shows no new dialog: the latest dialog is still the first one, now
        // closed.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
