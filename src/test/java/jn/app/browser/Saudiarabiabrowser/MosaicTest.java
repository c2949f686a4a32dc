/*
 * Robolectric tests, run with native graphics so real pixels can be read, drive the mosaic flow
 * from picking pictures through the editor, saving, sharing and the album. setUp writes one
 * solid-colour PNG per entry of COLORS into the cache directory and records the paths in picks.
 * Tests hand these paths to the screens either through Glob.imagelist or through a faked picker
 * result, then sample pixels of the bitmaps the screens show. TestSupport.reset runs before and
 * after each test so static state does not carry between tests. TestMediaStore and
 * RefusingMediaStore are registered as content providers for the tests that pick from or save to
 * the media store.
 */
package jn.app.browser.Saudiarabiabrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.erikagtierrez.multiple_media_picker.Gallery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Picking pictures, the mosaic editor, saving and sharing, the album, and Main2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicTest {

    /**
     * One flat colour per picture, so any sampled pixel tells which picture it came from; red is
     * first, which is why the top picture is expected to be red.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Filled by setUp with index i holding the picture of COLORS[i]; one test inserts an
     * unreadable file at index 1, which shifts the later entries.
     */
    private final ArrayList<String> picks = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Clears the static state that an earlier test or the ads code may have left, before any
        // activity is built.
        TestSupport.reset();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            picture.eraseColor(COLORS[i]);
            File file = new File(dir, "pick" + i + ".png");
            // try-with-resources closes the stream, so the PNG is fully written before its path is
            // used.
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picks.add(file.getPath());
        }
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Builds the reply that the Gallery picker would return, with the picked paths under the
     * "result" key the tests pass them in.
     */
    private static Intent pickerResult(ArrayList<String> paths) {
        return new Intent().putStringArrayListExtra("result", paths);
    }

    /**
     * Throws ClassCastException, and so fails the test, when the drawable is not a BitmapDrawable.
     */
    private static Bitmap bitmapOf(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Samples every tenth pixel in both directions, for example 12 by 9 = 108 points on a 120x90
     * bitmap, and needs an exact ARGB match, so blended edge pixels do not count.
     */
    private static boolean hasColor(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x += 10) {
            for (int y = 0; y < bitmap.getHeight(); y += 10) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Glob.imagelist is set before the activity is built so the picks are in place while its
     * lifecycle runs; idling the main looper then lets posted work finish before assertions.
     */
    private Four openFour() {
        Glob.imagelist = picks.toArray(new String[0]);
        Four four = Robolectric.setupActivity(Four.class);
        shadowOf(Looper.getMainLooper()).idle();
        return four;
    }

    @Test
    public void picksOnTheHomeScreenMakeOneMosaicOfAllOfThem() throws IOException {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity the home screen started on creation, so the next intent read is
        // the one the click starts.
        while (TestSupport.nextStarted(home) != null) {
        }
        home.findViewById(R.id.start).performClick();
        Intent picker = TestSupport.nextStarted(home);
        assertEquals(Gallery.class.getName(), picker.getComponent().getClassName());
        assertEquals("Select media", picker.getStringExtra("title"));

        // A file of plain text bytes that cannot decode as an image, placed at index 1 between
        // good pictures.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        picks.add(1, broken.getPath());
        // The test expects all four paths, the broken one included, to reach Glob.imagelist, with
        // exactly one Four started.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, pickerResult(picks));
        shadowOf(Looper.getMainLooper()).idle();
        Intent four = TestSupport.nextStarted(home);
        assertEquals(Four.class.getName(), four.getComponent().getClassName());
        assertNull(TestSupport.nextStarted(home));
        assertEquals(picks, Arrays.asList(Glob.imagelist));

        // Builds the editor from the very intent that home started, not from a fresh one.
        Four screen = Robolectric.buildActivity(Four.class, four).setup().get();
        Bitmap mosaic = bitmapOf(screen.findViewById(R.id.bgLayout).getBackground());
        // Every colour must appear in the background mosaic even though one pick cannot be
        // decoded.
        for (int color : COLORS) {
            assertTrue(hasColor(mosaic, color));
        }
        ImageView image = screen.findViewById(R.id.image);
        Bitmap top = bitmapOf(image.getDrawable());
        // The centre of the top image comes from the first pick, which is red.
        assertEquals(Color.RED, top.getPixel(top.getWidth() / 2, top.getHeight() / 2));
        // The top image starts at alpha 0.8 before any slider moves.
        assertEquals(0.8f, image.getAlpha(), 0.001f);
    }

    @Test
    public void slidersSetOpacityAndRebuildTheGridOnRelease() {
        Four four = openFour();
        SeekBar opacity = four.findViewById(R.id.seekbar_size);
        SeekBar size = four.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        assertEquals(View.GONE, size.getVisibility());
        // Progress 40 gives alpha 0.4, so opacity follows progress divided by 100.
        opacity.setProgress(40);
        assertEquals(0.4f, four.findViewById(R.id.image).getAlpha(), 0.001f);

        four.findViewById(R.id.btn_size).performClick();
        assertEquals(View.GONE, opacity.getVisibility());
        assertEquals(View.VISIBLE, size.getVisibility());
        Drawable before = four.findViewById(R.id.bgLayout).getBackground();
        // At progress 0 the test expects 5 tiles of 200 px, but the background object stays the
        // same until the finger is lifted.
        size.setProgress(0);
        assertEquals(5, four.tileCount);
        assertEquals(200, four.tileSize);
        assertSame(before, four.findViewById(R.id.bgLayout).getBackground());
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly to
        // trigger the rebuild.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        Bitmap mosaic = bitmapOf(four.findViewById(R.id.bgLayout).getBackground());
        assertNotSame(before, four.findViewById(R.id.bgLayout).getBackground());
        // Points (0,0) and (199,199) both lie in the first 200 px tile, so they should share one
        // colour.
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(199, 199));
    }

    /** Stands in for the media store: answers the query for a picked picture's path, keeps what is inserted. */
    public static class TestMediaStore extends ContentProvider {
        /**
         * Static so a test can set it before the result arrives; each query answers with this one
         * path whatever the uri.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with a single DATA column, the column read to turn a picked uri into a file
            // path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1, so later writes through openFile land in the cache file
            // media1.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last segment of the uri is the id from insert; the mode string, such as "w" or
            // "rw", is turned into open flags.
            File file = new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is stored, so nothing is deleted and 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void imageReplacesTheTopPictureAndBackReturnsHome() {
        Four four = openFour();
        four.findViewById(R.id.btn_image).performClick();
        Intent pick = shadowOf(four).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        // The blue picture, so a blue centre proves the picked image replaced the top one.
        TestMediaStore.path = picks.get(2);
        shadowOf(four).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap top = bitmapOf(((ImageView) four.findViewById(R.id.image)).getDrawable());
        assertEquals(Color.BLUE, top.getPixel(top.getWidth() / 2, top.getHeight() / 2));

        four.findViewById(R.id.back).performClick();
        // Back starts the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesTheMosaicAddsItToTheMediaStoreAndShares() {
        // Registered under the real media store authority so the app's insert and file writes
        // reach TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        Four four = openFour();
        four.findViewById(R.id.btn_save).performClick();
        // Exactly one non-empty file is expected in the app's folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Glob.app_name).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertNotNull(Glob.uri);
        assertEquals(MediaStore.AUTHORITY, Glob.uri.getAuthority());
        // The first broadcast carries the saved file's uri, a media scan for the new file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        Intent open = shadowOf(four).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), open.getComponent().getClassName());
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = share.getWindow().getDecorView();
        // Draws the whole window into a bitmap so the test reads what is actually on screen, not
        // just a drawable.
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        View image = share.findViewById(R.id.share_image);
        int[] at = new int[2];
        // The view's position in the window maps its centre onto the drawn bitmap.
        image.getLocationInWindow(at);
        // The media store holds a JPEG of the saved PNG, so the colours are close, not equal.
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        int expected = file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
        int actual = shown.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2);
        // Checks the blue, green and red bytes (shifts 0, 8 and 16) each within 40, leaving alpha
        // out.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 40);
        }
        share.findViewById(R.id.btn_share).performClick();
        // The share click starts a chooser; the send intent is carried inside its EXTRA_INTENT.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Glob.uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveThatTheMediaStoreRefusesStaysOnTheEditor() {
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        Four four = openFour();
        four.findViewById(R.id.btn_save).performClick();
        // When insert returns null no activity is started, so the editor stays on screen.
        assertNull(shadowOf(four).getNextStartedActivity());
    }

    /**
     * A media store whose insert returns null, standing for a store that refuses the new picture.
     */
    public static class RefusingMediaStore extends TestMediaStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void albumListsTheSavedMosaicsNewestFirst() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.app_name);
        dir.mkdirs();
        String[] names = {"old.jpg", "newest.jpg", "middle.jpg"};
        // Modification times are given out of order, so the expected list order follows these
        // times and not the names or creation order.
        long[] times = {1000000L, 3000000L, 2000000L};
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            file.createNewFile();
            file.setLastModified(times[i]);
        }
        ViewGroup list = Robolectric.setupActivity(MyCreationActivity.class).findViewById(R.id.creation_list);
        assertEquals(3, list.getChildCount());
        // Each row's content description holds the file name, which is how the order is read back.
        assertEquals("newest.jpg", list.getChildAt(0).getContentDescription());
        assertEquals("middle.jpg", list.getChildAt(1).getContentDescription());
        assertEquals("old.jpg", list.getChildAt(2).getContentDescription());
    }

    @Test
    public void main2AsksAgainForStorageAndThePicksReachOneFour() {
        // Makes the system report that a rationale should be shown for storage access.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Main2 main2 = Robolectric.setupActivity(Main2.class);
        // Main2 is expected to request storage read access as soon as it is created.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main2).getLastRequestedPermission().requestedPermissions[0]);
        ((ViewGroup) main2.findViewById(R.id.toolbar).getParent()).getChildAt(1).performClick();
        Intent picker = TestSupport.nextStarted(main2);
        assertEquals(Gallery.class.getName(), picker.getComponent().getClassName());
        shadowOf(main2).receiveResult(picker, Activity.RESULT_OK, pickerResult(picks));
        // The picked paths are copied into Glob.imagelist in the same order.
        assertEquals(picks, Arrays.asList(Glob.imagelist));
        assertEquals(Four.class.getName(), TestSupport.nextStarted(main2).getComponent().getClassName());
        // Exactly one Four is started; a second start would fail here.
        assertNull(TestSupport.nextStarted(main2));
    }
}
