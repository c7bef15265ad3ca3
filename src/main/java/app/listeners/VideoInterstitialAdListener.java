/*
 * Listens for InMobi interstitial loads on VideoPlayFullScreen. Once an ad has loaded, it sets the
 * screen's inMobiReady flag and logs that the ad can now be shown; no callback here resets the
 * flag.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class VideoInterstitialAdListener extends InterstitialAdEventListener {
    private final VideoPlayFullScreen screen;

    public VideoInterstitialAdListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        Log.d("", "Ad can now be shown!");
        screen.inMobiReady = true;
    }
}
