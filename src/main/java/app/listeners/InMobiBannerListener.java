/*
 * Banner ad callbacks for the full-screen video player. Both only write debug logs, so a failed
 * banner load leaves the screen unchanged.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBannerListener extends BannerAdEventListener {
    private final VideoPlayFullScreen screen;

    public InMobiBannerListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner ad) {
        Log.d("", "onAdLoadSucceeded");
    }

    @Override
    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        // status.getMessage carries the SDK's reason for the failure.
        Log.d("", "Banner ad failed to load with error: " + status.getMessage());
    }
}
