// Stand-in for the Unity Ads banner: a plain empty view; no banner ad is ever filled.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    /**
     * Requests nothing and the view stays empty, while Unity's load fetches and shows a banner ad.
     */
    public void load() {
    }

    public void destroy() {
    }
}
