/*
 * Robolectric tests for small helpers: the preference helper's flags, numbers and lists, including
 * a null context; the check that tells whether a RecyclerView has rows off screen; and UserProfile
 * creation from a Bundle. list builds a fully measured and laid out RecyclerView so that the
 * scroll check sees real child positions.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The application context, whose shared preferences outlive a single helper call within a
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceHelperKeepsFlagsNumbersAndLists() {
        // Nothing saved yet, so the default true comes back.
        assertTrue(PreferenceHelper.getBoolean(context, "flag", true));
        PreferenceHelper.saveBoolean(context, "flag", false);
        assertFalse(PreferenceHelper.getBoolean(context, "flag", true));
        PreferenceHelper.saveInt(context, "count", 3);
        assertEquals(3, PreferenceHelper.getInt(context, "count", 0));
        // With a null context the save is expected to do nothing and the reads to return their
        // defaults, 7 and true.
        PreferenceHelper.saveInt(null, "count", 9);
        assertEquals(7, PreferenceHelper.getInt(null, "count", 7));
        assertTrue(PreferenceHelper.getBoolean(null, "flag", true));

        assertTrue(PreferenceHelper.getListString(context, "apps").isEmpty());
        // Writes raw values straight into the preferences file the helper reads, to test parsing
        // without its save methods.
        context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit()
                .putString("apps", "[\"a\",\"b\"]")
                .putInt("names_size", 2).putString("names_0", "x").commit();
        // The "apps" value is stored as JSON array text and parsed back into a list.
        assertEquals(Arrays.asList("a", "b"), PreferenceHelper.getListString(context, "apps"));
        // loadArray reads names_size and then names_0, names_1 and so on; size 2 with only names_0
        // present yields null at index 1.
        assertEquals(Arrays.asList("x", null), new PreferenceHelper().loadArray("names", context));
    }

    /**
     * A 300x500 list whose rows are each 100 px tall; measuring and laying out synchronously
     * creates the children the scroll check inspects.
     */
    private static RecyclerView list(Activity activity, RecyclerView.LayoutManager manager, final int items) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(manager);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 500);
        return view;
    }

    @Test
    public void canRecyclerViewScrollOnlyWhileItemsAreOffScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 20 rows need 2000 px against 500 visible, so the list can scroll.
        assertTrue(RecyclerUtil.canRecyclerViewScroll(list(activity, new LinearLayoutManager(activity), 20)));
        // 3 rows take 300 px and fit in 500, so there is nothing to scroll; 0 rows likewise.
        assertFalse(RecyclerUtil.canRecyclerViewScroll(list(activity, new LinearLayoutManager(activity), 3)));
        assertFalse(RecyclerUtil.canRecyclerViewScroll(list(activity, new LinearLayoutManager(activity), 0)));
        try {
            // A staggered grid layout is not supported by the check and throws
            // NotImplementedException.
            RecyclerUtil.canRecyclerViewScroll(list(activity, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), 3));
            throw new AssertionError("expected NotImplementedException");
        } catch (MaterialDialog.NotImplementedException expected) {
        }
    }

    @Test
    public void userProfileNeedsAnId() {
        // A null bundle, and a bundle without an id, both give no profile.
        assertNull(UserProfile.create(null));
        Bundle bundle = new Bundle();
        bundle.putString(UserProfile.EMAIL, "a@example.com");
        assertNull(UserProfile.create(bundle));
        bundle.putString(UserProfile.ID, "42");
        bundle.putBoolean(UserProfile.EMAIL_VERIFIED, true);
        UserProfile profile = UserProfile.create(bundle);
        assertEquals("42", profile.getId());
        assertEquals("a@example.com", profile.getEmail());
        assertTrue(profile.isEmailVerified());
        // Fields never put in the bundle read back as null.
        assertNull(profile.getFirstName());
    }
}
