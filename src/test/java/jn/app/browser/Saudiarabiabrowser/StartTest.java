/*
 * A single Robolectric test checks that the manifest's launch intent opens MainActivity and that
 * the home layout holds views of the expected types under the app theme.
 */
package jn.app.browser.Saudiarabiabrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jn.app.browser.Saudiarabiabrowser.Ads.views.CircleImageView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreen() {
        // Clears shared static state so the home screen starts from defaults.
        TestSupport.reset();
        // The launch intent is resolved from the manifest through the package manager, as the
        // launcher would do.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jn.app.browser.Saudiarabiabrowser");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.rate) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.start) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.creation) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.llPromo) instanceof RelativeLayout);
        // The promo button image is the app's own circular image view, not a plain ImageView.
        assertTrue(activity.findViewById(R.id.promo_button_image) instanceof CircleImageView);
        assertTrue(activity.findViewById(R.id.promo_button_text) instanceof TextView);
        assertNotNull(activity.findViewById(R.id.nativeView));
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
    }
}
