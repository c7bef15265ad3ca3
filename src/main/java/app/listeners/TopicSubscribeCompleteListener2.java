/*
 * Completion handler for a topic subscription started from CmntForVideos. Success is logged under
 * the CmntForVideos tag, and a failed subscription is neither logged nor retried.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicSubscribeCompleteListener2 implements OnCompleteListener<Void> {
    private final CmntForVideos videosActivity;

    public TopicSubscribeCompleteListener2(CmntForVideos activity) {
        this.videosActivity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("CmntForVideos", " topic is subscribed");
        }
    }
}
