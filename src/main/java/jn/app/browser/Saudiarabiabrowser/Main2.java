/*
 * Lets the user pick several images and hands them to the mosaic screen. On start it requests read
 * access to external storage if not granted. openGallery launches the Gallery picker, and on a
 * successful result the chosen paths are copied into Glob.imagelist, the shared array Four reads
 * in its onCreate, before Four is started.
 */
package jn.app.browser.Saudiarabiabrowser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.erikagtierrez.multiple_media_picker.Gallery;

import java.util.ArrayList;

public class Main2 extends AppCompatActivity {
    /**
     * Sent with the picker request and checked in onActivityResult, so only that picker's result
     * is acted on.
     */
    static final int OPEN_MEDIA_PICKER = 1;  // The request code


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Asks whenever the permission is not granted, also after the user has declined once.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }
    }

    public void openGallery(View view)
    {
        Intent galleryIntent = new Intent(this, Gallery.class);

        // Set the title
        galleryIntent.putExtra("title", "Select media");
        startActivityForResult(galleryIntent, OPEN_MEDIA_PICKER);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OPEN_MEDIA_PICKER ) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null)
                {
                    // The picker returns paths in the result string list extra; they are copied
                    // into a new array of the same length, so an earlier selection is replaced,
                    // not extended.
                    ArrayList<String> selectionResult = data.getStringArrayListExtra("result");
                    Glob.imagelist = new String[selectionResult.size()];

                    for (int i = 0; i < selectionResult.size(); i++) {
                        try {
                            Glob.imagelist[i] = selectionResult.get(i);
                            }     catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Four is started once, after the whole list is copied.
                    Intent intent=new Intent(Main2.this,Four.class);
                    // CLEAR_TOP removes activities above an existing Four in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }


    }
}
