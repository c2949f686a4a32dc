/*
 * Runs the gradient layout of the full-screen ad, with a circular icon, a banner, rating, installs
 * and a text close button. onCreate reads the caller's result code, takes the next ad from
 * UpdateUtils.fullAdData at the shared AdsConfig.fullAdIndex, and advances that index so later
 * launches rotate through the list. It has no description fields. onClick turns a tap on any
 * content view into a store request plus finish, and a tap on btnClose into a plain finish.
 */
package jn.app.browser.Saudiarabiabrowser.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.RequestUtils;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import jn.app.browser.Saudiarabiabrowser.Ads.views.CircleImageView;
import jn.app.browser.Saudiarabiabrowser.R;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdGradient extends AppCompatActivity implements View.OnClickListener {
    
    private Activity localActivity;
    
    /**
     * Comes from the launching intent's "resultCode" extra, defaulting to 0, and is returned
     * unchanged by setResult.
     */
    private int resultCode;
    
    private HomeAdsData.FullAdsSubData fullSubAdData;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.full_screen_ad_gradient);
        
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
        localActivity = this;
        
        // A failure while reading extras is only logged, so resultCode keeps its default and the
        // ad still opens.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                resultCode = bundle.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The index is shared with the other full-screen ad screens, so each launch of any of them
        // consumes one entry.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.fullAdIndex);
        
        AdsConfig.fullAdIndex++;
        
        // For example, with 2 ads the counter goes 0, 1, then 2, which exceeds size - 1 = 1, so it
        // returns to 0.
        if (AdsConfig.fullAdIndex > UpdateUtils.fullAdData.size() - 1)
            AdsConfig.fullAdIndex = 0;
        
        findViewById(R.id.rootView).setOnClickListener(this);
        
        CircleImageView imgAppIcon = findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);
        
        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);
        
        ImageView imgAppBanner = findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);
        
        TextView txtRating = findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);
        
        TextView txtInstalls = findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);
        
        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        
        if (fullSubAdData != null) {
            
            if (!fullSubAdData.getAppIcon().isEmpty()) {
                // The stored icon path is relative, so the ad host is prefixed before Glide loads
                // it into the circular view; an empty path skips the load.
                String path = "http://ads.example/" + fullSubAdData.getAppIcon();
                Glide.with(getApplicationContext()).load(path).into(imgAppIcon);
            }
            
            if (!fullSubAdData.getAppName().isEmpty())
                txtAppName.setText(fullSubAdData.getAppName());
            
            if (!fullSubAdData.getAppBanner().isEmpty()) {
                String path = "http://ads.example/" + fullSubAdData.getAppBanner();
                Glide.with(getApplicationContext()).load(path).into(imgAppBanner);
            }
            
            // Rating and installs are set without an emptiness check, unlike name, icon and
            // banner.
            txtRating.setText(fullSubAdData.getAppRating());
            
            txtInstalls.setText(fullSubAdData.getAppDownload());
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
            case R.id.txtInstalls: {
                
                /*Open the app in app-store*/
                if (fullSubAdData != null && fullSubAdData.getAppPackage() != null) {
                    // Only a non-null package leads here; without one, a content tap leaves the ad
                    // open.
                    RequestUtils.selectRateUs(localActivity, fullSubAdData.getAppPackage());
                    
                    setResult(resultCode);
                    finish();
                }
            }
            break;
            
            case R.id.btnClose: {
                /*Close the activity*/
                setResult(resultCode);
                // Returns the same code as a click-through, so the caller cannot tell the two
                // exits apart by result.
                finish();
            }
            break;
        }
    }
}
