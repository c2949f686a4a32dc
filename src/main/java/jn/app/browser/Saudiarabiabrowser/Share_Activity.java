package jn.app.browser.Saudiarabiabrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows and shares the mosaic that Four saved, from its media-store Uri (Glob.uri). Glob.bitmap
 * is not used, because Four recycles it when it turns the drawing cache off.
 */
public class Share_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageURI(Glob.uri);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Glob.uri);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
