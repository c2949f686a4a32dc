/*
 * Runs the home screen: it fetches home-ad and version data, caches the ad JSON to a file, and
 * falls back to that file when offline or when a fetch fails. Both results are stored in static
 * holders (UpdateUtils, AdsConfig) that other screens also read. A Handler loop rotates a circular
 * promo icon through the circle-ad list every 4 seconds, and onClick reads the same
 * switchImagePosition index. Album taps and gallery results pass through confirmAlbum and
 * confirmGallery, which alternate an AdMob interstitial with an in-house full-screen ad before
 * opening the next screen. A native ad slot tries Facebook, then AdMob, then the setStartAppBanner
 * banner.
 */
package jn.app.browser.Saudiarabiabrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.erikagtierrez.multiple_media_picker.Gallery;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdGradient;
import jn.app.browser.Saudiarabiabrowser.Ads.activity.FullScreenAdRoundRect;
import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.receiver.ConnectivityChangeReceiver;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.ApiClient;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.ApiInterface;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.VersionData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.FileUtil;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.RequestUtils;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import jn.app.browser.Saudiarabiabrowser.Ads.views.CircleImageView;
import jn.app.browser.Saudiarabiabrowser.exitdailog.ExitAppDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity implements OnClickListener {
    private boolean doubleBackToExitPressedOnce = false;

    RelativeLayout rl_ads;
    ImageView rate, btnAlbum, btnstart;
    Uri fileUri;
    int i = 0, j = 0;
    RelativeLayout llPromo;
    private CircleImageView promo_button_image;
    private TextView promo_button_text;
    /**
     * Index into the circle-ad list of the icon now on screen. It starts at 0, is advanced and
     * wrapped by switchImageRunnable, and is read by onClick.
     */
    private int switchImagePosition = 0;
    /**
     * Created with the no-argument constructor while the activity is built, so it binds to the
     * main Looper and its runnables can touch views.
     */
    private final Handler switchImageHandler = new Handler();
    /**
     * Keeps onResume from starting the rotation more than once. The shown code sets it true but
     * never clears it, so later resumes leave the running loop alone.
     */
    private boolean isSwitchImageThreadRunning = false;
    static final int OPEN_MEDIA_PICKER = 1;  // The request code
    ImageView imgPromoAd;
    private AlertDialog alertDialog;
    /**
     * Same object as this; it lets anonymous listeners and lambdas pass the activity where this
     * would mean the listener.
     */
    private MainActivity localActivity;
    /**
     * Container for whichever ad the waterfall in showSequenceAd manages to load.
     */
    private RelativeLayout mNativeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23+ both storage permissions are requested with code 101. The request is
        // asynchronous, so setup below continues without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);

        }
        setContentView(R.layout.activity_main);
        localActivity = this;
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rate = findViewById(R.id.rate);
        rate.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName()))));
            }
        });
        rl_ads = findViewById(R.id.rl_ads);
        btnstart = findViewById(R.id.start);
        btnAlbum = findViewById(R.id.creation);

        btnAlbum.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View arg0) {
                confirmAlbum();
            }
        });

        // Runtime permission checks
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

            // Asks for read access only when no rationale is due, which is true on a first request
            // or after the user chose not to be asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            }
        }

        llPromo = findViewById(R.id.llPromo);
        llPromo.setOnClickListener(this);
        promo_button_text = findViewById(R.id.promo_button_text);
        promo_button_image = findViewById(R.id.promo_button_image);
        imgPromoAd = findViewById(R.id.imgPromoAd);
        // On first display this shows the ad at switchImagePosition (still 0) from whatever data
        // an earlier load left in the static holder. Without data, the strip is made INVISIBLE,
        // which keeps its layout space.
        if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            String imgUrl = "http://adserver.example/" + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
            Glide.with(getApplicationContext()).load(imgUrl).into(promo_button_image);
            String appName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
            promo_button_text.setText(appName);
        } else {
            rl_ads.setVisibility(View.INVISIBLE);
        }

        mNativeView = findViewById(R.id.nativeView);
        mNativeView.setVisibility(View.VISIBLE);
        // Offline, the slot is GONE so it takes no space; online, the waterfall starts with
        // Facebook.
        if (ConnectivityChangeReceiver.isConnected()) {
            showSequenceAd(true, false);
        } else {
            mNativeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first resume that has circle ads schedules the rotation 4000 ms later. Clearing
            // pending callbacks first keeps two loops from running at once. Any exception here is
            // swallowed.
            if (UpdateUtils.homeAdsData != null && !isSwitchImageThreadRunning) {
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    switchImageHandler.removeCallbacks(switchImageRunnable);
                    switchImageHandler.removeCallbacksAndMessages(null);
                    isSwitchImageThreadRunning = true;
                    switchImageHandler.postDelayed(switchImageRunnable, 4000);
                }
            }
        } catch (Exception e) {
        }

        // Version data arrives asynchronously after onStart, so the dialog usually appears on a
        // later resume. Once shown, the static flag stops it from reappearing.
        if (AdsConfig.isUpdateAvailable && !VersionData.isShownUpdateDialog) {
            showUpdateDialog();
        }
    }

    /**
     * Leads to Four after an ad. At turn 0, Four opens only from the AdMob listener, when the ad
     * is closed or fails to load. At turn 1 with in-house data, a full-screen ad opens for result
     * 100 and onActivityResult opens Four. With no data, or when offline, Four opens directly.
     */
    @SuppressLint("WrongConstant")
    private void confirmGallery() {
        if (ConnectivityChangeReceiver.isConnected()) {
            if (AdsConfig.interstitialTurn == 0) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent inte = new Intent(MainActivity.this, Four.class);
                        // CLEAR_TOP removes any activities above an existing Four in the task
                        // instead of stacking a second copy.
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Intent inte = new Intent(MainActivity.this, Four.class);
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte);
                    }
                });
            } else if (AdsConfig.interstitialTurn == 1) {
                if (UpdateUtils.fullAdData != null) {
                    // fullAdStyle picks the full-screen layout: 1 basic, 2 gradient, 3
                    // round-rect. At 3 it is set to 0 and then incremented, so the cycle restarts
                    // at 1. Any other value opens no activity but still increments.
                    if (AdsConfig.fullAdStyle == 1) {
                        // The request code is also sent as the "resultCode" extra.
                        // onActivityResult maps 100 to Four whatever result the ad activity
                        // returns.
                        Intent intent = new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 100);
                        startActivityForResult(intent, 100);
                    } else if (AdsConfig.fullAdStyle == 2) {
                        Intent intent = new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 100);
                        startActivityForResult(intent, 100);
                    } else if (AdsConfig.fullAdStyle == 3) {
                        AdsConfig.fullAdStyle = 0;
                        Intent intent = new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 100);
                        startActivityForResult(intent, 100);
                    }
                    AdsConfig.fullAdStyle++;
                } else {
                    Intent inte = new Intent(MainActivity.this, Four.class);
                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inte);
                }
            }

            // interstitialTurn alternates between 0 and 1 across calls, so an AdMob interstitial and
            // an in-house full-screen ad take turns. The counter is static in AdsConfig, so
            // confirmAlbum shares it.
            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 1) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            Intent inte = new Intent(MainActivity.this, Four.class);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inte);
        }
    }

    /**
     * Same flow as confirmGallery, but it targets MyCreationActivity with request code 200.
     * Because the turn counter is shared, a gallery pick at turn 0 makes the next album tap take
     * turn 1.
     */
    @SuppressLint("WrongConstant")
    private void confirmAlbum() {
        if (ConnectivityChangeReceiver.isConnected()) {
            if (AdsConfig.interstitialTurn == 0) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent inte = new Intent(MainActivity.this, MyCreationActivity.class);
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Intent inte = new Intent(MainActivity.this, MyCreationActivity.class);
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte);
                    }
                });
            } else if (AdsConfig.interstitialTurn == 1) {
                if (UpdateUtils.fullAdData != null) {
                    if (AdsConfig.fullAdStyle == 1) {
                        Intent intent = new Intent(MainActivity.this, FullScreenAdBasic.class)
                                .putExtra("resultCode", 200);
                        startActivityForResult(intent, 200);
                    } else if (AdsConfig.fullAdStyle == 2) {
                        Intent intent = new Intent(MainActivity.this, FullScreenAdGradient.class)
                                .putExtra("resultCode", 200);
                        startActivityForResult(intent, 200);
                    } else if (AdsConfig.fullAdStyle == 3) {
                        AdsConfig.fullAdStyle = 0;
                        Intent intent = new Intent(MainActivity.this, FullScreenAdRoundRect.class)
                                .putExtra("resultCode", 200);
                        startActivityForResult(intent, 200);
                    }
                    AdsConfig.fullAdStyle++;
                } else {
                    Intent inte = new Intent(MainActivity.this, MyCreationActivity.class);
                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inte);
                }
            }

            AdsConfig.interstitialTurn++;
            if (AdsConfig.interstitialTurn > 1) {
                AdsConfig.interstitialTurn = 0;
            }
        } else {
            Intent inte = new Intent(MainActivity.this, MyCreationActivity.class);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inte);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every onStart while connected refetches both version and ad data. The two calls are
        // enqueued independently, so their responses may arrive in either order.
        if (ConnectivityChangeReceiver.isConnected()) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiInterface.getHomeAdsData(this.getPackageName());
            // A version above this build's makes the next onResume offer the update.
            apiInterface.getVersionData(getPackageName()).enqueue(new Callback<VersionData>() {
                @Override
                public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                    // For example, a server version of 12 against a build of 11 sets the flag. An
                    // equal or lower version leaves both fields as they were rather than clearing
                    // them.
                    if (response.body() != null && response.body().getVersionCode() > BuildConfig.VERSION_CODE) {
                        AdsConfig.versioncode = response.body().getVersionCode();
                        AdsConfig.isUpdateAvailable = true;
                    }
                }

                @Override
                public void onFailure(Call<VersionData> call, Throwable t) {
                }
            });

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // The body stream can be read only once, so the text is kept and used
                            // for both parsing and the cache file.
                            String responseBody = response.body().string();
                            UpdateUtils.homeAdsData = new Gson().fromJson(responseBody, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                arrangeHomeAdsData();
                                // The cache is written only after a parse that produced an object,
                                // so the file used offline holds the last response that parsed.
                                FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(MainActivity.this), responseBody);
                            } else {
                                checkAdsInLocal();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                    }
                    checkAdsInLocal();
                }
            });
        } else {
            checkAdsInLocal();
        }
    }

    /**
     * Reads the cached ad file line by line, putting back the newline that readLine strips, then
     * parses the whole text. A missing file only prints a stack trace and leaves homeAdsData as it
     * was.
     */
    private void checkAdsInLocal() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(this)));
            StringBuilder response = new StringBuilder();
            String inputLine;
            try {
                inputLine = br.readLine();
            } catch (IOException e) {
                inputLine = null;
                e.printStackTrace();
            }

            while (inputLine != null) {
                response.append(inputLine);
                response.append("\n");
                try {
                    inputLine = br.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The parse result replaces whatever homeAdsData held before; the full-ad list is
            // updated only when the result is non-null.
            UpdateUtils.homeAdsData = new Gson().fromJson(response.toString(), HomeAdsData.class);
            if (UpdateUtils.homeAdsData != null) {
                arrangeHomeAdsData();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the file handle is released on every path that
            // opened it.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two flags select one step of a waterfall: (true, false) loads a Facebook native ad. Its
     * error calls (false, true), which adds an AdMob medium rectangle, and that failure calls
     * (false, false), which adds the last banner. Each step adds to mNativeView, and any exception
     * stops the chain silently.
     */
    private void showSequenceAd(boolean isFbAdAvail, boolean isAdmobAdAvail) {
        try {
            if (isFbAdAvail) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.WHITE);
                // Sets a 2-pixel border in the given ARGB colour around the white background.
                gd.setStroke(2, 0xFF4267B2);
                mNativeView.setBackground(gd);

                AdsConfig.setFbNative(localActivity, mNativeView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSequenceAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else if (isAdmobAdAvail) {
                mNativeView.setBackground(null);
                mNativeView.addView(AdsConfig.setAdmobBanner_Medium_Rectangle(localActivity, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        showSequenceAd(false, false);
                    }
                }));
            } else {
                mNativeView.setBackground(null);
                mNativeView.addView(AdsConfig.setStartAppBanner(localActivity));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the full-screen ad list only when it is non-empty, so an empty list keeps the
     * previous value. A non-null fullAdData turns on the in-house ad turn and the exit dialog.
     */
    private void arrangeHomeAdsData() {
        if (UpdateUtils.homeAdsData.getFullAdsSubList() != null && UpdateUtils.homeAdsData.getFullAdsSubList().size() != 0) {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llPromo) {
            // Offline, a tap only shows a toast and never leaves the screen.
            if (ConnectivityChangeReceiver.isConnected()) {
                // Opens the link of the icon currently displayed. With no circle ads, or when a
                // reload left fewer ads than the current index, it falls back to the more-apps page.
                if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && switchImagePosition < UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
                    RequestUtils.selectRateUs(this, UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppLink());
                } else {
                    RequestUtils.selectMoreApps(this);
                }
            } else {
                Toast.makeText(MainActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each run advances the index, wrapping to the start; with three ads it goes 0, 1, 2, 0. It
     * then shows that icon and name, and reschedules itself 4000 ms later through the image view's
     * main-thread queue. It keeps rescheduling while the strip is hidden, so ads loaded later
     * still appear.
     */
    private final Runnable switchImageRunnable = new Runnable() {
        @Override
        public void run() {
            if (isSwitchImageThreadRunning) {
                switchImagePosition++;
                // A reload may have left no data, or fewer ads than the index; the index then
                // wraps to 0.
                if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    if (switchImagePosition >= UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
                        switchImagePosition = 0;
                    }
                } else {
                    switchImagePosition = 0;
                }
                // Data that arrives after an empty start makes the strip and promo views visible
                // again.
                if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    try {
                        rl_ads.setVisibility(View.VISIBLE);
                        llPromo.setVisibility(View.VISIBLE);
                        imgPromoAd.setVisibility(View.VISIBLE);
                        String appIcon = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
                        String imgUrl = "http://adserver.example/" + appIcon;
                        Glide.with(getApplicationContext()).load(imgUrl).into(promo_button_image);
                        String appName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
                        promo_button_text.setText(appName);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rl_ads.setVisibility(View.INVISIBLE);
                }
                promo_button_image.postDelayed(this, 4000);
            }
        }
    };


    /**
     * Launches the multi-select media picker titled "Select media"; the selection returns to
     * onActivityResult under OPEN_MEDIA_PICKER.
     */
    public void openGallery(View view) {
        Intent galleryIntent = new Intent(this, Gallery.class);
        // Set the title
        galleryIntent.putExtra("title", "Select media");
        startActivityForResult(galleryIntent, OPEN_MEDIA_PICKER);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // confirmGallery runs once, after every selected item is copied. An exception while
        // copying one entry skips only that entry.
        if (requestCode == OPEN_MEDIA_PICKER) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> selectionResult = data.getStringArrayListExtra("result");
                // Replaces the shared image list with one sized to the selection; for example,
                // three picks give a three-slot array. An empty selection gives an empty array,
                // and confirmGallery still runs.
                Glob.imagelist = new String[selectionResult.size()];
                for (int i = 0; i < selectionResult.size(); i++) {

                    try {
                        Glob.imagelist[i] = selectionResult.get(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                confirmGallery();

            }
        }
        // Codes 100 and 200 are matched by request code alone, so closing or backing out of the
        // full-screen ad still continues to the screen behind it.
        if (requestCode == 100) {
            Intent inte = new Intent(MainActivity.this, Four.class);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inte);
        }
        if (requestCode == 200) {
            Intent inte = new Intent(MainActivity.this, MyCreationActivity.class);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inte);
        }

    }

    /**
     * Builds a dialog titled with the server version, for example "New Version 12 Available".
     * Update opens this app's store page through selectRateUs, and No Thanks only dismisses. The
     * dialog is held in a field so both buttons can dismiss it.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version " + AdsConfig.versioncode + " Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));
        builder.setPositiveButton("Update", (dialogInterface, i) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            RequestUtils.selectRateUs(localActivity, getPackageName());
        });

        builder.setNegativeButton("No Thanks", (dialogInterface, i) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        try {
            alertDialog = builder.create();
            runOnUiThread(() -> {
                if (alertDialog != null) {
                    alertDialog.show();
                    // The flag is set only after show(), so a failed create leaves the dialog due
                    // on the next resume.
                    VersionData.isShownUpdateDialog = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With a connection and in-house ads, back opens the exit dialog. Otherwise finishAffinity
        // (API 16+) closes the task's activities and System.exit ends the process, which also
        // discards the static ad and version state.
        if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.fullAdData != null) {
            new ExitAppDialog(this).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
            System.exit(0);
        }
    }
}
