/*
 * Runs the app's start under Robolectric, launches the manifest's launcher activity, waits for the
 * home ads reply from another thread, pauses and resumes as a returning user would, and prints the
 * visible view tree, any showing dialog and the promo text over time.
 */
package jn.app.browser.Saudiarabiabrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as it is run here (see README): opens the launcher activity that the manifest
 * names under Robolectric, lets the home screen reach the ads server, comes back to it as a user
 * would, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // setup runs create, start and resume, which sends the home ads request.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Polls for up to 100 rounds of 50 ms, about 5 seconds, idling the looper each round so
        // callbacks posted by the network thread run.
        for (int i = 0; i < 100 && UpdateUtils.homeAdsData == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further half second lets replies that follow the home ads data arrive and be handled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        print("home screen", home.get().getWindow().getDecorView(), "");
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView(), "");
        }
        for (int i = 0; i < 3; i++) {
            // Advances the looper's clock by 4 seconds per round, so the promo text is printed at
            // 4, 8 and 12 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("promo after " + (4 * i + 4) + " s: "
                    + ((TextView) home.get().findViewById(R.id.promo_button_text)).getText());
        }
        home.pause().stop().destroy();
    }

    /**
     * Prints a view and, recursively, its children, indenting two spaces per level; an invisible
     * view is skipped together with its whole subtree.
     */
    private static void print(String title, View view, String indent) {
        if (title != null) {
            System.out.println(title + ":");
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id have a non-positive id and are given an empty name, since resolving
        // them would fail.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still visited.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(null, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
