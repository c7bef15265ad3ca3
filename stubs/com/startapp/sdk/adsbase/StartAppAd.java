// Stand-in for the StartApp ad: there is never an ad to show, so showing does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    private StartAppAd() {
    }

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
