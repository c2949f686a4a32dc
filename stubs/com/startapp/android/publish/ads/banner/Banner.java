/*
 * Stand-in for the StartApp SDK's banner, an ad service that is not rebuilt here: a plain empty
 * view.
 */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
