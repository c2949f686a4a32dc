/*
 * Drives MainActivity under Robolectric, with the full-screen ad list parsed from
 * TestSupport.HOME_ADS. Album taps are checked to alternate between an AdMob turn and the in-house
 * full-screen ads, which step through three layouts and three entries. The back button is checked
 * to show a rating prompt until the app is rated, and after that a dialog promoting the next
 * full-screen entry. Shared static state is reset before and after each test, so turns and indexes
 * start fresh.
 */
package jn.app.browser.Saudiarabiabrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdGradient;
import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdRoundRect;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import jn.app.browser.Saudiarabiabrowser.exitdailog.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The in-house full-screen ads and the exit dialog, both fed by the full-screen ad data. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    private MainActivity home;

    @Before
    public void setUp() {
        // Reset comes before the data is set, so counters left by an earlier test do not shift
        // which ad comes next.
        TestSupport.reset();
        // The full-screen list is filled directly rather than fetched, so the ads have their
        // entries without any server.
        UpdateUtils.fullAdData = new Gson().fromJson(TestSupport.HOME_ADS, HomeAdsData.class).getFullAdsSubList();
        home = Robolectric.setupActivity(MainActivity.class);
        // Runs pending setup work, then drains what MainActivity started while starting up, so
        // nextStarted later returns only what a test triggers.
        shadowOf(Looper.getMainLooper()).idle();
        while (TestSupport.nextStarted(home) != null) {
        }
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private Intent album() {
        // The album button; the main looper is idled so the click's work has run before the
        // started intent is read.
        home.findViewById(R.id.creation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.nextStarted(home);
    }

    private Activity showAd(Intent intent, Class<? extends Activity> type, String appName) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The ad is built from the very intent that home started, so it sees what MainActivity
        // passed to it.
        Activity ad = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(appName, ((TextView) ad.findViewById(R.id.txtAppName)).getText().toString());
        return ad;
    }

    @Test
    public void albumActionsTakeTurnsBetweenAdMobAndTheThreeFullScreenAds() {
        // The first tap takes the AdMob turn and ends with the album itself being started.
        assertEquals(MyCreationActivity.class.getName(), album().getComponent().getClassName());

        // The second tap is the in-house turn: style 1 and entry 0 give the basic layout with the
        // first entry.
        Intent basic = album();
        Activity ad = showAd(basic, FullScreenAdBasic.class, "Photo Editor");
        assertEquals("Filters and frames", ((TextView) ad.findViewById(R.id.txtDescription2)).getText().toString().trim());
        ad.findViewById(R.id.btnClose).performClick();
        assertTrue(ad.isFinishing());
        // Close finishes the ad with result code 200, and feeding that result back to home makes
        // home open the album.
        assertEquals(200, shadowOf(ad).getResultCode());
        shadowOf(home).receiveResult(basic, 200, null);
        assertEquals(MyCreationActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());

        // Turns keep alternating: AdMob again, then the gradient layout with the second entry.
        assertEquals(MyCreationActivity.class.getName(), album().getComponent().getClassName());
        ad = showAd(album(), FullScreenAdGradient.class, "Grid Maker");
        ad.findViewById(R.id.txtAppName).performClick();
        // Tapping the app name opens that entry's market page and also closes the ad.
        assertEquals("market://details?id=com.example.gridmaker", shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());

        // The next AdMob and in-house pair ends on the round-rect layout with the third entry.
        album();
        ad = showAd(album(), FullScreenAdRoundRect.class, "Sticker Studio");
        ad.findViewById(R.id.btnClose).performClick();
        assertTrue(ad.isFinishing());
        album();
        // Both the layout and the entry wrap after the third, so the basic layout shows the first
        // entry again.
        showAd(album(), FullScreenAdBasic.class, "Photo Editor");
    }

    /**
     * Back on the home screen opens the exit dialog. The looper is idled so the dialog is on
     * screen before it is read.
     */
    private AlertDialog exitDialog() {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstExitAsksForARating() {
        AlertDialog dialog = exitDialog();
        // With rated_app unset, the review section shows and the promotion pager is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_pager).getVisibility());
        assertEquals("Mosaic Photo Collage!", ((TextView) dialog.findViewById(R.id.tvHelpRateAppTip)).getText().toString());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 still marks the app as rated, but it opens nothing and keeps the app open.
        assertTrue(PreferenceHelper.getBoolean(home, "rated_app", false));
        assertNull(TestSupport.nextStarted(home));
        assertFalse(home.isFinishing());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // A rating of 4 opens the app's own market page and finishes home.
        assertEquals("market://details?id=jn.app.browser.Saudiarabiabrowser", TestSupport.nextStarted(home).getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstExitStoreLinkRatesTheApp() {
        // The store link in the review section both marks the app as rated and opens its market
        // page.
        exitDialog().findViewById(R.id.playstore).performClick();
        assertTrue(PreferenceHelper.getBoolean(home, "rated_app", false));
        assertEquals("market://details?id=jn.app.browser.Saudiarabiabrowser", TestSupport.nextStarted(home).getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void laterExitsPromoteTheNextAppAndCancelOrExit() {
        // Marking the app as rated beforehand makes the dialog promote full-screen entries
        // instead.
        PreferenceHelper.saveBoolean(home, "rated_app", true);
        AlertDialog dialog = exitDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        TextView name = dialog.findViewById(R.id.tvAppName);
        // The exit index starts at 0, so the first entry is shown with its description, rating and
        // install count.
        assertEquals("Photo Editor", name.getText().toString());
        assertEquals("Edit photos fast. Filters and frames.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("4.5", ((TextView) dialog.findViewById(R.id.txtRating)).getText().toString());
        assertEquals("1M+", ((TextView) dialog.findViewById(R.id.txtInstalls)).getText().toString());
        name.performClick();
        // Tapping the app name opens the https store page for that entry's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor", TestSupport.nextStarted(home).getDataString());

        // The negative button only closes the dialog. The next back press shows the second entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        final AlertDialog next = exitDialog();
        assertEquals("Grid Maker", ((TextView) next.findViewById(R.id.tvAppName)).getText().toString());
        // exitStatusOf reports status 0 for the positive click, and home is finishing.
        assertEquals(0, TestSupport.exitStatusOf(() -> {
            next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithoutNetworkEndsTheApp() {
        // Offline, back gives exit status 0 and finishes home.
        TestSupport.setOffline();
        assertEquals(0, TestSupport.exitStatusOf(() -> home.onBackPressed()));
        assertTrue(home.isFinishing());
    }
}
