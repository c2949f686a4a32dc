/*
 * Shows the app's exit confirmation dialog with a rate-the-app panel and one promoted app in an
 * auto-scrolling pager. The constructor builds the dialog and chooses between the rating panel and
 * the pager using stored preferences. It then takes the next ad from the shared ad list and
 * advances a global index so the following dialog shows the next entry. The loadData method turns
 * that ad into a SuggestedAppModel for SuggestedAppAdapter. Callers then call show().
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import jn.app.browser.Saudiarabiabrowser.Ads.adsconfig.AdsConfig;
import jn.app.browser.Saudiarabiabrowser.Ads.rest.model.HomeAdsData;
import jn.app.browser.Saudiarabiabrowser.Ads.utils.UpdateUtils;
import jn.app.browser.Saudiarabiabrowser.R;

public class ExitAppDialog {

    public MaterialDialog dialog;
    private Activity mActivity;
    private SuggestedAppAdapter suggestedAppAdapter;
    private View rlReviewApp;

    private AutoScrollViewPager mViewPager;
    public List<SuggestedAppModel> listApp;
    private HomeAdsData.FullAdsSubData fullSubAdData;


    public ExitAppDialog(final Activity activity) {

        mActivity = activity;

        // Exit ends the app; Cancel only closes the dialog.
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.red_popup).neutralColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.md_material_blue_600)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // finishAffinity exists only from API 16, so older devices skip straight
                        // to System.exit, which kills the whole process.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            activity.finishAffinity();
                        System.exit(0);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }

                }).build();

        View dialogView = dialog.getCustomView();

        rlReviewApp = dialogView.findViewById(R.id.rlReviewApp);
        mViewPager = dialogView.findViewById(R.id.view_pager);

        // The rating panel starts hidden and is revealed only on the branch below.
        rlReviewApp.setVisibility(View.GONE);

        // A stored value above zero goes up by one on each dialog; at zero it stays unchanged, and
        // the rating panel shows unless "rated_app" is already true.
        int openAppRating = PreferenceHelper.getInt(activity, "open_exit_app_rating", 0);
        if (openAppRating > 0) {
            openAppRating++;
            PreferenceHelper.saveInt(activity, "open_exit_app_rating", openAppRating);
        } else {
            if (!PreferenceHelper.getBoolean(mActivity, "rated_app", false)) {
                mViewPager.setVisibility(View.GONE);
                rlReviewApp.setVisibility(View.VISIBLE);
                TextView tvRateHelp = dialogView.findViewById(R.id.tvHelpRateAppTip);
                tvRateHelp.setText(activity.getString(R.string.app_name) + "!");
                dialogView.findViewById(R.id.playstore).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Marking the app as rated first keeps the panel from appearing on later
                        // exits.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                        ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                        // Only the current activity is finished here, not the whole app as with
                        // the Exit button.
                        activity.finish();
                    }
                });
                RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Any change in rating counts as rated, so a low score hides the panel for
                        // good without opening the store.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        // Only scores above 3, such as 4 or 5 stars, send the user to the store.
                        if (rating > 3) {
                            Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            activity.finish();
                        }
                    }
                });
            }
        }

        listApp = new ArrayList<>();
        // exitAdIndex must be a valid index into a non-empty fullAdData list, or get throws.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.exitAdIndex);

        AdsConfig.exitAdIndex++;
        // Wraps the index. For example, with 3 ads an index that becomes 3 is reset to 0, so the
        // ads cycle 0, 1, 2, 0.
        if (AdsConfig.exitAdIndex > UpdateUtils.fullAdData.size() - 1)
            AdsConfig.exitAdIndex = 0;

        loadData();
    }

    /**
     * Builds a new list of at most one model from the chosen ad and attaches it to the pager.
     */
    private void loadData() {
        listApp = new ArrayList<>();
        SuggestedAppModel fullModel = new SuggestedAppModel();
        fullModel.appName = fullSubAdData.getAppName();
        fullModel.icon = "http://promo-host.example/" + fullSubAdData.getAppIcon();
        fullModel.description = fullSubAdData.getAppDescription();
        fullModel.installs = fullSubAdData.getAppDownload();
        fullModel.rating = fullSubAdData.getAppRating();
        fullModel.promotionPhoto = "http://promo-host.example/" + fullSubAdData.getAppBanner();
        // packageName is left unset, so a click in SuggestedAppAdapter falls through to opening
        // this Play link as a URL.
        fullModel.promotionLink = "https://play.google.com/store/apps/details?id=" + fullSubAdData.getAppPackage();

        // An ad for this same app is left out.
        if (fullSubAdData.getAppPackage() == null || !fullSubAdData.getAppPackage().contains(mActivity.getPackageName()))
            listApp.add(fullModel);

        // post queues the adapter setup on the view's message queue so that it runs after the
        // current work on the UI thread.
        mViewPager.post(() -> {
            suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
            mViewPager.setAdapter(suggestedAppAdapter);

            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
            // The interval is 2000 ms between page turns, and cycling wraps from the last page to
            // the first.
            mViewPager.setInterval(2000);
        });
    }

    public void show() {
        dialog.show();
    }
}
