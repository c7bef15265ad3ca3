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

/**
 * VideoReactionUpdateListener - Called with the video document; updates the user's like/dislike in firebase
 */
public class VideoReactionUpdateListener implements OnCompleteListener<DocumentSnapshot> {

    public final VideoPlayScreen screen;
    public final HashMap updates;
    public final DocumentReference reference;

    public VideoReactionUpdateListener(VideoPlayScreen screen, HashMap updates, DocumentReference reference) {
        this.screen = screen;
        this.updates = updates;
        this.reference = reference;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            FullVideoModel fullVideoModel = task.getResult().toObject(FullVideoModel.class);
            new ArrayList<>();
            new ArrayList<>();
            ArrayList<String> likedUsers = fullVideoModel.getLikedUserList(); // users who liked the video
            ArrayList<String> dislikedUsers = fullVideoModel.getDislikedUserList(); // users who disliked the video
            long likeCount = fullVideoModel.getYt_like_count();
            long dislikeCount = fullVideoModel.getYt_dislike_count();

            if (fullVideoModel.getLikedUserList().contains(screen.session.getUserId())) {  // switch the user's like to a dislike
                likedUsers.remove(screen.session.getUserId()); //remove user from like list
                likeCount--; // update like count
                updates.put("likedUserList", FieldValue.arrayRemove(screen.session.getUserId())); // create hmap to update db
                updates.put("yt_like_count", fullVideoModel.getYt_like_count() - 1); // create hmap to update db
                dislikedUsers.add(screen.session.getUserId()); // add user to dislike list
                dislikeCount++; // update dislike count
                updates.put("dislikedUserList", FieldValue.arrayUnion(screen.session.getUserId())); // create hmap to update db
                updates.put("yt_dislike_count", fullVideoModel.getYt_dislike_count() + 1); // create hmap to update db

            } else if (fullVideoModel.getDislikedUserList().contains(screen.session.getUserId())) {
                dislikedUsers.remove(screen.session.getUserId()); // remove user from dislike list
                dislikeCount--; // update dislike count
                updates.put("dislikedUserList", FieldValue.arrayRemove(screen.session.getUserId())); // create hmap to update db
                updates.put("yt_dislike_count", fullVideoModel.getYt_dislike_count() - 1); // create hmap to update db
            }

            final long finalLikeCount = likeCount;
            final long finalDislikeCount = dislikeCount;

            reference.update(updates) // update user lists and counts in db
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            screen.isReactionUpdating = false;
                            if (task.isSuccessful()) {
                                screen.video.setDislikedUserList(dislikedUsers);
                                screen.video.setLikedUserList(likedUsers);
                                screen.video.setYt_like_count(finalLikeCount);
                                screen.video.setYt_dislike_count(finalDislikeCount);
                                VideoPlayScreen.refreshVideoCounts(screen);
                            }
                        }
                    });

        }
    }
}
