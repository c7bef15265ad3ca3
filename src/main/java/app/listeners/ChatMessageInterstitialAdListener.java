/*
 * Listens for InMobi interstitial loads on ChatMessageActivity. Once a load succeeds, it sets the
 * activity's isInterstitialLoaded flag so the activity can tell a ready ad from a pending one.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class ChatMessageInterstitialAdListener extends InterstitialAdEventListener {
    private final ChatMessageActivity activity;

    public ChatMessageInterstitialAdListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        Log.d("", "Ad can now be shown!");
        // This success path is the only place here that sets the flag, and no callback here clears
        // it.
        activity.isInterstitialLoaded = true;
    }
}
