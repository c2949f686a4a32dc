/*
 * Builds a mosaic collage: each image path from Glob.imagelist is decoded into a square thumbnail,
 * and tileCount x tileCount randomly chosen thumbnails are painted onto a 1000 px bitmap that
 * becomes main_rel's background, with the first image shown on top at adjustable opacity. Two seek
 * bars share one spot on screen: the opacity and size buttons toggle opacityMode and which bar is
 * visible. A grid-size change rebuilds the thumbnails before redrawing, since they are cut at the
 * tileSize in force. Saving captures the layout's drawing cache, adds it to the media store,
 * writes a PNG under a folder named by Glob.app_name and opens Share_Activity.
 */
package jn.app.browser.Saudiarabiabrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Handles its own button clicks and, as sizeSeekBar's listener, grid-size changes; opacitySeekBar
 * gets its own anonymous listener instead.
 */
public class Four extends Activity implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {
    private RelativeLayout main_rel;
    private ImageView mainImageview;
    private DiscreteSeekBar sizeSeekBar, opacitySeekBar;
    /**
     * Chooses what opacitySeekBar does and whether releasing sizeSeekBar rebuilds the mosaic; it
     * starts true and only the opacity and size buttons change it.
     */
    private boolean opacityMode = true;
    /**
     * tileCount is the number of tiles per side and tileSize their edge in pixels; tileSize is kept
     * at 1000 / tileCount so the grid fills the 1000 px canvas, e.g. 20 tiles of 50 px.
     */
    public int tileCount = 20;
    public int tileSize = 50;
    /**
     * Tiles of the current mosaic, each tileSize square at the time it was decoded; drawMosaic
     * picks from it at random, so it must be non-empty for a mosaic to appear.
     */
    ArrayList<Bitmap> thumbnails = new ArrayList<>();
    /**
     * The same array as Glob.imagelist, read once in onCreate; images picked later through
     * btn_image do not change it.
     */
    private String[] imagePaths;
    private RelativeLayout.LayoutParams layoutParams;
    private Display display;
    private Point point;
    private int screenWidth;
    private File tempFile;
    public File file;

    @SuppressLint({ "NewApi" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeform);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back button opens MainActivity without finishing this activity, unlike
        // onBackPressed, which also calls finish.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
               Intent intent=new Intent(Four.this,MainActivity.class);
               startActivity(intent);

            }
        });

        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_opacity).setOnClickListener(this);
        findViewById(R.id.btn_size).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        main_rel = findViewById(R.id.bgLayout);
        mainImageview = findViewById(R.id.image);


        sizeSeekBar = findViewById(R.id.seekBar);
        sizeSeekBar.setOnProgressChangeListener(this);
        opacitySeekBar = findViewById(R.id.seekbar_size);
        opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // While opacityMode is true this bar sets the foreground opacity; otherwise it
                // changes the grid size as value / 4 + 4, e.g. 40 gives 14 tiles of 71 px.
                if (opacityMode) {
                    try {
                        mainImageview.setAlpha(value / 100f);
                    } catch (Exception e) {
                    }
                } else {
                    // tileCount is at least 4, so the division below cannot be by zero.
                    tileCount = (value / 4) + 4;
                    tileSize = 1000 / tileCount;
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });

        display = ((WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        point = new Point();
        // getSize exists from API 13, the release after HONEYCOMB_MR1; older releases fall back to
        // the deprecated getWidth.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(point);
            screenWidth = point.x;
        } else {
            screenWidth = display.getWidth();
        }
        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        imagePaths = Glob.imagelist;
        // Any exception here is swallowed, leaving main_rel without a mosaic, while the foreground
        // below is still set.
        try {
            // loadThumbnails must fill thumbnails before drawMosaic picks tiles from it.
            loadThumbnails();
            drawMosaic();
        } catch (Exception e) {
        }
        String root = Environment.getExternalStorageDirectory().toString();
        File tempDir = new File(root + "/Temp" + "/temp");
        tempDir.mkdirs();
        // The temp file goes to external storage when it is mounted and to app-private storage
        // otherwise; the Temp/temp folder is created either way.
        if((Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState())){

            tempFile = new File(root + "/Temp" + "/temp/" , "Mosaic_Collage.jpg");
        } else {
            tempFile = new File(getFilesDir(), "Mosaic_Collage.jpg");
        }
        // The first path becomes the foreground, decoded again at a larger size than its tile and
        // cropped to a screenWidth square.
        mainImageview.setImageBitmap(loadScaledBitmap(imagePaths[0]));

        try {
            // Starts the foreground at 0.8 opacity, the same as value 80 on the opacity bar, which
            // maps its value to value / 100.
            mainImageview.setAlpha(.8f);
        } catch (Exception e) {
        }
    }

    /**
     * Draws tileCount x tileCount tiles, each a random entry of thumbnails, at steps of tileSize
     * px; with tileCount 20 that is 400 tiles.
     */
    private void drawMosaic() {
        try {
            // The canvas is fixed at 1000 x 1000, so when tileCount does not divide 1000 a strip
            // stays empty at the right and bottom, e.g. 14 tiles of 71 px cover 994 px.
            Bitmap result = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            Random r = new Random();
            Canvas canvas = new Canvas(result);
            for (int i = 0; i < tileCount; i++) {
                for (int j = 0; j < tileCount; j++) {
                    // The index ranges over thumbnails, which skips images that failed to decode.
                    canvas.drawBitmap(this.thumbnails.get(r.nextInt(this.thumbnails.size())),
                            j * tileSize, i * tileSize, null);
                }
            }
            // Reached only when every tile was drawn; an empty thumbnails makes nextInt(0) throw
            // IllegalArgumentException, which the catch prints, leaving the old background.
            main_rel.setBackgroundDrawable(new BitmapDrawable(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes each path as a thumbnail of tileSize x tileSize and appends it to thumbnails; a file
     * that fails is skipped, so thumbnails can be shorter than imagePaths.
     */
    private void loadThumbnails() {
        // Thumbnails are appended, so a caller that wants a fresh set must clear the list first,
        // as onStopTrackingTouch does.
        for (String str : imagePaths) {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(str, o);
                int width_tmp = o.outWidth, height_tmp = o.outHeight;
                int scale = 1;
                // Halves both sides until each is at most 200 px, doubling scale each time, e.g.
                // 1600 x 1200 goes to 800 x 600, 400 x 300, then 200 x 150, so scale is 8; a file
                // whose bounds cannot be read reports -1 sides and keeps scale 1.
                while (true) {
                    if ((width_tmp <= 200) && (height_tmp <= 200)) {
                        break;
                    }
                    try {
                        width_tmp /= 2;
                        height_tmp /= 2;
                        scale *= 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                // inSampleSize shrinks the decode by that factor per side before the square crop.
                o2.inSampleSize = scale;
                // Thumbnails take the tileSize in force now, so after a size change they must be
                // rebuilt.
                // A file that does not decode gives no thumbnail and is left out.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(str, o2), tileSize, tileSize);
                if (thumbnail != null) this.thumbnails.add(thumbnail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads one image downsampled to at most 1500 px per side and crops it to a screenWidth square.
     */
    private Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Same halving as in loadThumbnails with a 1500 px limit, e.g. 4000 x 3000 becomes 2000 x
        // 1500, then 1000 x 750, giving scale 4.
        while (true) {
            if (width_tmp <= 1500 && height_tmp <= 1500) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // extractThumbnail scales and center-crops the decoded image to screenWidth x screenWidth.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, o2), screenWidth, screenWidth);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_opacity:
                // The opacity button shows opacitySeekBar, which handles opacity while opacityMode
                // is true; the size button shows sizeSeekBar.
                opacityMode = true;
                sizeSeekBar.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_size:
                opacityMode = false;
                sizeSeekBar.setVisibility(View.VISIBLE);
                opacitySeekBar.setVisibility(View.GONE);
                break;
            // Request code 1 routes the picked image to case 1 of onActivityResult.
            case R.id.btn_image:
                Intent imagePickerIntent = new Intent(Intent.ACTION_PICK);
                imagePickerIntent.setType("image/*");
                startActivityForResult(imagePickerIntent, 1);
                break;
            case R.id.btn_save:
                // Every IOException from saveimg is thrown before Share_Activity is started, so it
                // is only printed and this screen stays.
                try {
                    saveimg();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Only successful results are handled; other results, and a null path in case 2, return
        // without calling super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        String selectedImagePath;
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Turns the picked content URI into a file path through the DATA column;
                        // finally closes the cursor even if reading fails.
                        Cursor cursor = this.getContentResolver().query(
                                data.getData(), filePathColumn, null, null, null);
                        try {
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            selectedImagePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }

                        // The pick is decoded at full size into Glob.bmp and replaces only the
                        // foreground, leaving the mosaic behind it unchanged; any failure,
                        // including a null cursor or path, is swallowed.
                        Glob.bmp = BitmapFactory.decodeFile(selectedImagePath);
                        mainImageview.setImageBitmap(Glob.bmp);
                    } catch (Throwable e) {
                    }
                    break;
                case 2:
                    String string = data.getStringExtra("image-path");
                    if (string == null) {
                        return;
                    } else {
                        mainImageview.setImageBitmap(BitmapFactory.decodeFile(string));
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("WrongConstant")
    private void saveimg() throws IOException {
        // The drawing cache gives a bitmap of main_rel as drawn, mosaic background included; it
        // stays enabled until the PNG is written, because Glob.bitmap is that cache's bitmap.
        main_rel.setDrawingCacheEnabled(true);
        Glob.bitmap = main_rel.getDrawingCache();
        // The media store insert comes first; if it throws, no file is written and Share_Activity
        // does not open.
        Glob.uri = getImageUri(getApplicationContext(), Glob.bitmap);
        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Glob.app_name);
        myDir.mkdirs();
        // The millisecond timestamp gives each save its own file name, so the delete and create
        // steps below seldom find an existing file.
        File file = new File(myDir, Glob.app_name + System.currentTimeMillis() + ".png");
        Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
        if (file.exists())
            file.delete();
        try {
            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileOutputStream ostream = new FileOutputStream(file);
        // PNG is lossless, so compress ignores the quality argument 10.
        Glob.bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
        ostream.close();
        main_rel.setDrawingCacheEnabled(false);
        // Share_Activity opens only after the file is closed; CLEAR_TOP removes activities above
        // an existing Share_Activity in the task.
        Intent intent = new Intent(this, Share_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The scan broadcast lets the media store index the new file so it shows in galleries.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        this.sendBroadcast(scanIntent);
    }


    /**
     * Adds the bitmap to the media store titled Title and returns the URI string that insertImage
     * gives back, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null if the insert fails; the save then stops as on a write error.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        if (path == null) throw new IOException("The media store refused the image");
        return Uri.parse(path);

    }

    public void onBackPressed(){
        // Back always leads to MainActivity and ends this activity, so this screen is not left
        // under MainActivity.
        startActivity(new Intent(Four.this,MainActivity.class));
        finish();

    }



    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {

        // Maps progress to progress / 5 + 5 tiles, e.g. 25 gives 10 tiles of 100 px; only the
        // fields change here, and the mosaic is redrawn when the bar is released.
        tileCount = (progress / 5) + 5;
        tileSize = 1000 / tileCount;


    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        // Rebuilds only in size mode: thumbnails are cleared and decoded again at the new
        // tileSize, then a new random layout is drawn.
        if (!opacityMode) {
            thumbnails.clear();
            loadThumbnails();
            drawMosaic();
        }
    }
}
