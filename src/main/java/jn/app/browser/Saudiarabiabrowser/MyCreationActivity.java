/*
 * Lists the files in the app's folder on external storage as square thumbnails, newest first. Each
 * thumbnail is half the screen wide, and Glide loads the image into it inside the creation_list
 * layout.
 */
package jn.app.browser.Saudiarabiabrowser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Shows the mosaics that Four saved under <external storage>/<Glob.app_name>, newest first.
 */
public class MyCreationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        LinearLayout list = findViewById(R.id.creation_list);
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.app_name).listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a puts the larger lastModified, the newest file, first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Half the screen width, used for both width and height: for example 540 px on a 1080 px
        // screen.
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        for (File file : files) {
            ImageView thumb = new ImageView(this);
            // The file name serves as the thumbnail's accessibility label.
            thumb.setContentDescription(file.getName());
            list.addView(thumb, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(file).into(thumb);
        }
    }
}
