/*
 * Receives InMobi banner events for JavaMainActivity and only writes them to the debug log,
 * leaving all state untouched. Load success logs the ad's meta info and load failure logs the
 * request status message. The display, leave-app, reward, click and dismiss callbacks log just
 * their own name.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public class MainBannerAdListener extends BannerAdEventListener {
    private final JavaMainActivity activity;

    public MainBannerAdListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner ad) {
        Log.d("", "onAdLoadSucceeded with bid " + ad.getAdMetaInfo());
    }

    @Override
    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        // The status message is the only record of why the banner failed; no retry is made from
        // here.
        Log.d("", "Banner ad failed to load with error: " + status.getMessage());
    }

    @Override
    public void onAdDisplayed(InMobiBanner ad) {
        Log.d("", "onAdDisplayed");
    }

    @Override
    public void onUserLeftApplication(InMobiBanner ad) {
        Log.d("", "onUserLeftApplication");
    }

    @Override
    public void onRewardsUnlocked(InMobiBanner ad, Map<Object, Object> rewards) {
        Log.d("", "onRewardsUnlocked");
    }

    @Override
    public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {
        Log.d("", "onAdClicked");
    }

    @Override
    public void onAdDismissed(InMobiBanner ad) {
        Log.d("", "onAdDismissed");
    }
}
