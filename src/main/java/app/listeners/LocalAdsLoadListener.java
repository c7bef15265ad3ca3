/*
 * Loads the local ads document for the chat screen. The result is stored in
 * JavaMainActivity.localAdData, a static that every reader shares, and then
 * ChatMessageActivity.refreshLocalAd is called for this activity.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.chat.randomchatapp.Models.LocalAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class LocalAdsLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final ChatMessageActivity activity;

    public LocalAdsLoadListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            // Nothing changes when the read fails or the document is missing, so the older ad data
            // stays.
            JavaMainActivity.localAdData = task.getResult().toObject(LocalAds.class);
            ChatMessageActivity.refreshLocalAd(activity);
        }
    }
}
