/*
 * Listens to InMobi interstitial events for the main screen. When an ad finishes loading, it sets
 * the activity's isInterstitialLoaded flag so the screen knows an ad can be shown.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class JavaMainInterstitialListener extends InterstitialAdEventListener {
    public final JavaMainActivity activity;

    public JavaMainInterstitialListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        Log.d("", "Ad can now be shown!");
        this.activity.isInterstitialLoaded = true;
    }
}
