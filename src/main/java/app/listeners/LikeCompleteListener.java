/*
 * Completion handler for a like write: clears isReactionUpdating whether the task succeeded or
 * not, and on success adds the given users to the video's liked list, raises the like count by one
 * and refreshes the shown counts.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * LikeCompleteListener - Called after like is added to a video
 */
public class LikeCompleteListener implements OnCompleteListener<Void> {

    public final VideoPlayScreen screen;
    public final ArrayList likedUsers;

    public LikeCompleteListener(VideoPlayScreen screen, ArrayList likedUsers) {
        this.screen = screen;
        this.likedUsers = likedUsers;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Cleared before the success check, so the flag is reset even when the write fails.
        screen.isReactionUpdating = false;
        if (task.isSuccessful()) {
            screen.video.getLikedUserList().addAll(likedUsers);
            screen.video.setYt_like_count(screen.video.getYt_like_count() + 1);
            VideoPlayScreen.refreshVideoCounts(screen);
        }
    }
}
