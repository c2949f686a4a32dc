/*
 * Shows one full-screen ad per launch and moves a shared rotation counter forward. onCreate takes
 * the entry at AdsConfig.fullAdIndex from UpdateUtils.fullAdData, advances and wraps that counter,
 * fills the icon, name, banner, rating, installs and up to two description lines, and routes every
 * view's taps to onClick. onClick either passes the ad's package to RequestUtils.selectRateUs and
 * finishes, or, for the close button, just finishes. Both paths send the caller's result code back
 * through setResult.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.RequestUtils;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import jn.app.browser.Saudiarabiabrowser.R;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    private Activity localActivity;

    /**
     * Sent back by setResult on both exit paths; stays 0 when the intent has no "resultCode"
     * extra.
     */
    private int resultCode;

    /**
     * Null leaves the layout's default content in place and makes content taps do nothing.
     */
    private HomeAdsData.FullAdsSubData fullSubAdData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_screen_ad_basic);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        localActivity = this;

        // A missing bundle, or a failure while reading it, leaves resultCode at 0 and the ad still
        // shows.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                resultCode = bundle.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entry is read before the counter moves, so the counter always names the next ad; the
        // list must hold at least fullAdIndex + 1 entries here.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.fullAdIndex);

        AdsConfig.fullAdIndex++;

        // Wraps after the last entry: with 3 ads, showing index 2 raises the counter to 3, which
        // is greater than 2, so it resets to 0.
        if (AdsConfig.fullAdIndex > UpdateUtils.fullAdData.size() - 1)
            AdsConfig.fullAdIndex = 0;

        findViewById(R.id.rootView).setOnClickListener(this);

        ImageView imgAppIcon = findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);

        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);

        ImageView imgAppBanner = findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);

        TextView txtRating = findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);

        TextView txtInstalls = findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);

        TextView txtDescription1 = findViewById(R.id.txtDescription1);
        txtDescription1.setOnClickListener(this);

        TextView txtDescription2 = findViewById(R.id.txtDescription2);
        txtDescription2.setOnClickListener(this);

        LinearLayout btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        if (fullSubAdData != null) {

            if (!fullSubAdData.getAppIcon().isEmpty()) {
                // Icon and banner hold paths relative to a fixed ad host, which is prepended here;
                // an empty path keeps the layout's own image.
                String path = "http://ads.example/" + fullSubAdData.getAppIcon();
                Glide.with(getApplicationContext()).load(path).into(imgAppIcon);
            }

            if (!fullSubAdData.getAppName().isEmpty())
                txtAppName.setText(fullSubAdData.getAppName());

            if (!fullSubAdData.getAppBanner().isEmpty()) {
                String path = "http://ads.example/" + fullSubAdData.getAppBanner();
                Glide.with(getApplicationContext()).load(path).into(imgAppBanner);
            }

            txtRating.setText(fullSubAdData.getAppRating());

            txtInstalls.setText(fullSubAdData.getAppDownload());

            if (!fullSubAdData.getAppDescription().isEmpty()) {
                // Splits on literal periods, and Java drops trailing empty pieces, so "Fast.
                // Safe." gives ["Fast", " Safe"] and "Fast." gives only ["Fast"].
                String[] descriptions = fullSubAdData.getAppDescription().split("\\.");
                // A single piece shows in txtDescription1, and txtDescription2 is hidden.
                if (descriptions.length == 1) {
                    txtDescription1.setText(descriptions[0]);
                    txtDescription2.setVisibility(View.GONE);
                } else {
                    // Every index from 1 on writes descriptions[1], so only two pieces ever show:
                    // ".Fast" hides txtDescription1 and shows "Fast", and a third sentence never
                    // appears.
                    for (int i = 0; i < descriptions.length; i++) {
                        if (i == 0) {
                            if (!descriptions[0].isEmpty())
                                txtDescription1.setText(descriptions[0]);
                            else
                                txtDescription1.setVisibility(View.GONE);
                        } else {
                            if (!descriptions[1].isEmpty())
                                txtDescription2.setText(descriptions[1]);
                            else
                                txtDescription2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
            case R.id.txtDescription1:
            case R.id.txtDescription2: {

                /*Open the app in app-store*/
                if (fullSubAdData != null && fullSubAdData.getAppPackage() != null) {
                    // Runs only when a package name exists; otherwise the tap is ignored and the
                    // ad stays until btnClose is pressed.
                    RequestUtils.selectRateUs(localActivity, fullSubAdData.getAppPackage());

                    setResult(resultCode);
                    finish();
                }
            }
            break;

            case R.id.btnClose: {
                /*Close the activity*/
                setResult(resultCode);
                finish();
            }
            break;
        }
    }
}
