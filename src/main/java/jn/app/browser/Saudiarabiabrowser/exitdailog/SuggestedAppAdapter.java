/*
 * Supplies pages for a ViewPager, one per SuggestedAppModel in the given list. Each page is built
 * in instantiateItem: a layout is inflated, the text fields are filled, and Glide loads the icon
 * and banner URLs. The page is added to the container and returned as its own key. Taps on the
 * page, name, description or install button open the app's store page by package name when one is
 * set, or else its promotion link.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import jn.app.browser.Saudiarabiabrowser.R;

public class SuggestedAppAdapter extends PagerAdapter {
    Activity activity;

    /**
     * The list is kept by reference rather than copied, and getCount reads its current size.
     */
    List<SuggestedAppModel> listApp;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp) {
        this.activity = activity;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        // it is the size of your array list
        return listApp.size();
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //your layout file where you have image view
        View viewLayout = inflater.inflate(R.layout.view_suggested_app, container, false);

        ImageView iv_icon = viewLayout.findViewById(R.id.iv_icon);
        ImageView ivPromotionPicture = viewLayout.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = viewLayout.findViewById(R.id.tvAppName);
        TextView tvDescription = viewLayout.findViewById(R.id.tvDescription);
        TextView tvRating = viewLayout.findViewById(R.id.txtRating);
        TextView tvInstalls = viewLayout.findViewById(R.id.txtInstalls);
        Button btInstall = viewLayout.findViewById(R.id.btInstall);
        viewLayout.setClickable(true);

        tvRating.setText(listApp.get(position).rating);
        tvInstalls.setText(listApp.get(position).installs);
        tvAppName.setText(listApp.get(position).appName);
        tvDescription.setText(listApp.get(position).description);

        Glide.with(activity)
                .load(listApp.get(position).icon)
                .into(iv_icon);

        Glide.with(activity)
                .load(listApp.get(position).promotionPhoto)
                .into(ivPromotionPicture);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null packageName falls back to promotionLink, which ExitAppDialog
                // fills with a Play URL.
                if (listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0)
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                else
                    ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
            }
        };

        viewLayout.setOnClickListener(onClickListener);
        tvAppName.setOnClickListener(onClickListener);
        tvDescription.setOnClickListener(onClickListener);
        btInstall.setOnClickListener(onClickListener);

        // ViewPager does not attach pages itself, so the adapter must add the view here and remove
        // it in destroyItem.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
