/*
 * Completion callback for a write made from the video comments screen. It does nothing on either
 * outcome: it returns early on success and falls through on failure.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CommentVideoListener implements OnCompleteListener<Void> {
    public final CmntForVideos videosActivity;

    public CommentVideoListener(CmntForVideos videosActivity) {
        this.videosActivity = videosActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            return;
        }
    }
}
