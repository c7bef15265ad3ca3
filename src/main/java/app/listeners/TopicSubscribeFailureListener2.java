/*
 * Logs the reason when subscribing to a messaging topic fails after a comment post. The comment
 * and the video update are already saved and stay in place.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnFailureListener;

public class TopicSubscribeFailureListener2 implements OnFailureListener {
    private final CmntForVideos videosActivity;

    public TopicSubscribeFailureListener2(CmntForVideos activity) {
        this.videosActivity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("", " topic is subscribe failed " + exception.getMessage());
    }
}
