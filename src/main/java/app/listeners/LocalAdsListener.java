/*
 * Loads the local ads document for the video player. The mapped LocalAds goes into the static
 * VideoPlayFullScreen.localAds, and then loadLocalAd is called on the screen.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.chat.randomchatapp.Models.LocalAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class LocalAdsListener implements OnCompleteListener<DocumentSnapshot> {
    private final VideoPlayFullScreen screen;

    public LocalAdsListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            // Assigned before loadLocalAd, so that call sees the new value; a failed read or a
            // missing document leaves the previous value.
            VideoPlayFullScreen.localAds = task.getResult().toObject(LocalAds.class);
            screen.loadLocalAd();
        }
    }
}
