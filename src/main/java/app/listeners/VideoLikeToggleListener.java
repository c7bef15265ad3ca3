/*
 * Toggles the session user's like on a video after its document is read. An existing like is
 * removed, an existing dislike becomes a like, and the changes are sent through reference.update.
 * When the update ends, it clears the screen's isReactionUpdating flag. On success it copies the
 * new lists and counts into screen.video and refreshes the shown counts.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.chat.randomchatapp.Models.FullVideoModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoLikeToggleListener implements OnCompleteListener<DocumentSnapshot> {

    private final VideoPlayScreen screen;
    /**
     * This map, passed in by the caller, collects the field changes that reference.update sends.
     */
    private final HashMap data;
    private final DocumentReference reference;

    public VideoLikeToggleListener(VideoPlayScreen screen, HashMap data, DocumentReference reference) {
        this.screen = screen;
        this.data = data;
        this.reference = reference;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // toObject returns null for a missing document, and the calls below would then throw.
            FullVideoModel model = task.getResult().toObject(FullVideoModel.class);
            ArrayList dislikedUsers = new ArrayList<>();
            ArrayList likedUsers = new ArrayList<>();

            likedUsers = model.getLikedUserList();
            dislikedUsers = model.getDislikedUserList();
            long likeCount = model.getYt_like_count();
            long dislikeCount = model.getYt_dislike_count();

            // For example, 5 likes with the user in likedUserList become 4 and the user is
            // removed. If the user is in neither list, this code adds nothing to data and both
            // counts stay the same.
            if (model.getLikedUserList().contains(this.screen.session.getUserId())) {
                likedUsers.remove(this.screen.session.getUserId());
                likeCount--;
                // arrayRemove and arrayUnion change the stored arrays on the server without
                // rewriting the whole arrays.
                data.put("likedUserList", FieldValue.arrayRemove(this.screen.session.getUserId()));
                data.put("yt_like_count", model.getYt_like_count() - 1);

            } else if (model.getDislikedUserList().contains(this.screen.session.getUserId())) {
                // Switch a dislike into a like
                dislikedUsers.remove(this.screen.session.getUserId());
                dislikeCount--;
                data.put("dislikedUserList", FieldValue.arrayRemove(this.screen.session.getUserId()));
                data.put("yt_dislike_count", model.getYt_dislike_count() - 1);
                likedUsers.add(this.screen.session.getUserId());
                likeCount++;
                data.put("likedUserList", FieldValue.arrayUnion(this.screen.session.getUserId()));
                data.put("yt_like_count", model.getYt_like_count() + 1);

            }
            // These final copies exist because the anonymous listener below can capture only
            // effectively final variables, and likedUsers and dislikedUsers were reassigned.
            ArrayList finalDislikedUsers = dislikedUsers;
            ArrayList finalLikedUsers = likedUsers;
            long finalLikeCount = likeCount;
            long finalDislikeCount = dislikeCount;
            this.reference.update(data)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The flag is cleared on failure as well, so the user can react again.
                            screen.isReactionUpdating = false;
                            if (task.isSuccessful()) {
                                screen.video.setDislikedUserList(finalDislikedUsers);
                                screen.video.setLikedUserList(finalLikedUsers);
                                screen.video.setYt_like_count(finalLikeCount);
                                screen.video.setYt_dislike_count(finalDislikeCount);
                                VideoPlayScreen.refreshVideoCounts(screen);
                            }
                        }
                    });
        }
    }
}
