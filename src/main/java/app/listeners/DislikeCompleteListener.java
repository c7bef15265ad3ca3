/*
 * Completion handler for a dislike write: it clears the screen's isReactionUpdating flag whatever
 * the outcome, and on success appends the given users to the video's disliked list, adds one to
 * the dislike count and refreshes the counts shown.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * DislikeCompleteListener - Dislike Completed listener
 */
public class DislikeCompleteListener implements OnCompleteListener<Void> {

    public final VideoPlayScreen screen;
    public final ArrayList dislikedUsers;

    public DislikeCompleteListener(VideoPlayScreen screen, ArrayList dislikedUsers) {
        this.screen = screen;
        this.dislikedUsers = dislikedUsers;
    }

    @Override
    public void onComplete(Task<Void> task) {
        screen.isReactionUpdating = false;
        if (task.isSuccessful()) {
            screen.video.getDislikedUserList().addAll(dislikedUsers);
            // The count grows by exactly one whatever the size of dislikedUsers; e.g. 7 becomes 8.
            screen.video.setYt_dislike_count(screen.video.getYt_dislike_count() + 1);
            VideoPlayScreen.refreshVideoCounts(screen);

        }
    }
}
