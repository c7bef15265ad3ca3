package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.unity3d.ads.UnityAds;

/**
 * WatchAdClickListener - Shows a rewarded ad when one is loaded
 */
public class WatchAdClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public WatchAdClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // InMobi takes priority: Unity is asked only when no InMobi ad is loaded, and the toast
        // appears only when neither has an ad ready.
        if (activity.isInmobiLoaded) {
            activity.inmobiRewardInterstitial.show();
        } else if (UnityAds.isReady()) {
            UnityAds.show(activity);
        } else {
            Toast.makeText(activity, "No ad available right now, try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
