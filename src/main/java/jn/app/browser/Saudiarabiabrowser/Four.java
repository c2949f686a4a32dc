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
 * Builds a mosaic from the images in Glob.imagelist, tiling random thumbnails over a 1000x1000
 * canvas behind a screen-wide square image.
 */
public class Four extends Activity implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {
    private RelativeLayout main_rel;
    private ImageView mainImageview;
    private DiscreteSeekBar opa_seekbar, seekbarsize;
    private boolean arg = true;
    /**
     * cval is the tile count per side and dval the tile edge in pixels; dval is kept at 1000 /
     * cval so the grid fills the 1000 px canvas, e.g. cval 20 gives dval 50.
     */
    public int cval = 20;
    public int dval = 50;
    ArrayList<Bitmap> array = new ArrayList<>();
    private String[] stringarray;
    private RelativeLayout.LayoutParams layoutParams;
    private Display display;
    private Point point;
    private int fval;
    private File file1;
    public File file;

    @SuppressLint({ "NewApi" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeform);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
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


        opa_seekbar = findViewById(R.id.seekBar);
        opa_seekbar.setOnProgressChangeListener(this);
        seekbarsize = findViewById(R.id.seekbar_size);
        seekbarsize.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // While arg is true this bar sets the foreground opacity; otherwise it changes the
                // grid size as value / 4 + 4, e.g. 40 gives 14 tiles of 71 px.
                if (arg) {
                    try {
                        mainImageview.setAlpha(value / 100f);
                    } catch (Exception e) {
                    }
                } else {
                    // cval is at least 4, so the division below cannot be by zero.
                    cval = (value / 4) + 4;
                    dval = 1000 / cval;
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
        // Display.getSize needs API 13; older devices fall back to getWidth.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(point);
            fval = point.x;
        } else {
            fval = display.getWidth();
        }
        // The foreground image is a square as wide as the screen.
        layoutParams = new RelativeLayout.LayoutParams(fval, fval);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        stringarray = Glob.imagelist;
        try {
            // setbitmap must fill array before setbitmap1 picks tiles from it.
            setbitmap();
            setbitmap1();
        } catch (Exception e) {
        }
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir1 = new File(root + "/Temp" + "/temp");
        myDir1.mkdirs();
        if((Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState())){

            file1 = new File(root + "/Temp" + "/temp/" , "Mosaic_Collage.jpg");
        } else {
            file1 = new File(getFilesDir(), "Mosaic_Collage.jpg");
        }
        // Throws if imagelist is empty, because there is no first path.
        mainImageview.setImageBitmap(loadScaledBitmap(stringarray[0]));

        try {
            mainImageview.setAlpha(.8f);
        } catch (Exception e) {
        }
    }

    /**
     * Draws cval x cval tiles, each a random entry of array, at steps of dval px; with cval 20
     * that is 400 tiles.
     */
    private void setbitmap1() {
        try {
            Bitmap result = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            Random r = new Random();
            Canvas canvas = new Canvas(result);
            for (int i = 0; i < cval; i++) {
                for (int j = 0; j < cval; j++) {
                    // The index ranges over array, which skips images that failed to decode.
                    canvas.drawBitmap(this.array.get(r.nextInt(this.array.size())), j * dval,
                            i * dval, null);
                }
            }
            main_rel.setBackgroundDrawable(new BitmapDrawable(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes each path as a thumbnail of dval x dval and appends it to array; a file that fails
     * is skipped, so array can be shorter than stringarray.
     */
    private void setbitmap() {
        for (String str : stringarray) {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(str, o);
                int width_tmp = o.outWidth, height_tmp = o.outHeight;
                int scale = 1;
                // Halves until both sides are at most 200, e.g. 1600x1200 needs three halvings, so
                // inSampleSize is 8.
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
                o2.inSampleSize = scale;
                // Thumbnails take the dval in force now, so after a size change array must be
                // rebuilt.
                // A file that does not decode gives no thumbnail and is left out.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(str, o2), dval, dval);
                if (thumbnail != null) this.array.add(thumbnail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads one image downsampled to at most 1500 px per side and crops it to a fval square.
     */
    private Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // If the bounds decode fails, outWidth and outHeight are -1, so the loop ends at once with
        // scale 1.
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
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, o2), fval, fval);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_opacity:
                // The opacity button shows seekbarsize, which handles opacity while arg is true;
                // the size button shows opa_seekbar.
                arg = true;
                opa_seekbar.setVisibility(View.GONE);
                seekbarsize.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_size:
                arg = false;
                opa_seekbar.setVisibility(View.VISIBLE);
                seekbarsize.setVisibility(View.GONE);
                break;
            case R.id.btn_image:
                Intent imagePickerIntent = new Intent(Intent.ACTION_PICK);
                imagePickerIntent.setType("image/*");
                startActivityForResult(imagePickerIntent, 1);
                break;
            case R.id.btn_save:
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 reads the file path from the MediaStore DATA column of the picked URI;
                // any failure leaves the image unchanged.
                case 1:
                    try {
                        String selectedImagePath;
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = this.getContentResolver().query(
                                data.getData(), filePathColumn, null, null, null);
                        try {
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            selectedImagePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }

                        Glob.bmp = BitmapFactory.decodeFile(selectedImagePath);
                        mainImageview.setImageBitmap(Glob.bmp);
                    } catch (Throwable e) {
                    }
                    break;
                case 2:
                    // A missing path returns before the super call.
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
        main_rel.setDrawingCacheEnabled(true);
        Glob.bitmap = main_rel.getDrawingCache();
        Glob.uri = getImageUri(getApplicationContext(), Glob.bitmap);
        layoutParams = new RelativeLayout.LayoutParams(fval, fval);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Glob.app_name);
        myDir.mkdirs();
        // The millisecond time in the name keeps saves from overwriting each other.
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
        // For PNG the quality value 10 is ignored, because PNG is lossless.
        Glob.bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
        ostream.close();
        // The cache is turned off only after the compress, because the bitmap comes from it.
        main_rel.setDrawingCacheEnabled(false);
        Intent intent = new Intent(this, Share_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        Intent in1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        in1.setData(Uri.fromFile(file));
        this.sendBroadcast(in1);
    }


    public Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null if the insert fails; the save then stops as on a write error.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        if (path == null) throw new IOException("The media store refused the image");
        return Uri.parse(path);

    }

    public void onBackPressed(){
        startActivity(new Intent(Four.this,MainActivity.class));
        finish();

    }



    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {

        // Grid size as progress / 5 + 5, e.g. 50 gives 15 tiles of 66 px; the minimum 5 avoids a
        // division by zero.
        cval = (progress / 5) + 5;
        dval = 1000 / cval;


    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        // Rebuilding the tiles and the mosaic at release, not on every step, avoids decoding all
        // files on each move.
        if (!arg) {
            array.clear();
            setbitmap();
            setbitmap1();
        }
    }
}
