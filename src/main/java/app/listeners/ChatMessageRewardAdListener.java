/*
 * Handles InMobi interstitial events for ChatMessageActivity: a successful load sets the
 * activity's isInmobiLoaded flag, and unlocked rewards are logged one entry per key.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class ChatMessageRewardAdListener extends InterstitialAdEventListener {
    private final ChatMessageActivity activity;

    public ChatMessageRewardAdListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        activity.isInmobiLoaded = true;
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
        Log.d("", "Ad rewards unlocked!");
        // Each reward key is logged next to its value; an empty map logs only the unlock line
        // above.
        for (Object key : rewards.keySet()) {
            Log.v("", "Unlocked " + rewards.get(key) + " " + key);
        }
    }
}
