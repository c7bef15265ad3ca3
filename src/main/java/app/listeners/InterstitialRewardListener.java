/*
 * InMobi interstitial callbacks for the profile screen. A successful load sets
 * isInterstitialLoaded on the activity, and unlocked rewards are only logged, one line per key and
 * value.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.UserProfileView;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InterstitialRewardListener extends InterstitialAdEventListener {

    public final UserProfileView profileView;

    public InterstitialRewardListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        profileView.isInterstitialLoaded = true;
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial interstitialAd, Map<Object, Object> rewards) {
        Log.d("", "Ad rewards unlocked!");
        // An empty reward map logs only the "unlocked" header line.
        for (Object key : rewards.keySet()) {
            Log.v("", "Unlocked " + rewards.get(key) + " " + key);
        }
    }
}
