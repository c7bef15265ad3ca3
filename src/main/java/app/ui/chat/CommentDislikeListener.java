/*
 * Handles the fresh read of a comment document that CommentsFragment starts when the user already
 * likes or dislikes that comment, and toggles the dislike from the server's state rather than the
 * cached one. A like is switched to a dislike, an existing dislike is removed, and otherwise a
 * dislike is added. Each change goes both into the shared updates map as Firestore array and
 * increment operations and into local lists and counts. Those local values then go to
 * DislikeUpdateListener, which copies them into the fragment's list once the write completes.
 */
package app.ui.chat;

import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentDislikeListener implements OnCompleteListener<DocumentSnapshot> {

    public final CommentsFragment fragment;
    /**
     * Empty map supplied by the fragment and filled here, so that all changed fields go out in one
     * update call.
     */
    public final HashMap updates;
    public final DocumentReference reference;
    /**
     * Position in fragment.comments whose row is refreshed after a successful write.
     */
    public final int index;

    public CommentDislikeListener(CommentsFragment commentsFragment, HashMap update,
                                  DocumentReference cmtRef, int position) {
        fragment = commentsFragment;
        updates = update;
        reference = cmtRef;
        index = position;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            CommentModel model = task.getResult().toObject(CommentModel.class);
            ArrayList<String> likedUserList = new ArrayList<>();
            ArrayList<String> dislikedUserList = new ArrayList<>();
            likedUserList = model.getLikedUserList();
            dislikedUserList = model.getDislikedUserList();
            long like_count = model.getC_like_count();
            long dislike_count = model.getC_dislike_count();

            // Worked case: like_count 5 and dislike_count 2 with the user in likedUserList becomes
            // like_count 4 and dislike_count 3.
            if (model.getLikedUserList().contains(fragment.session.getUserId())) { //if user has already liked this post
                likedUserList.remove(fragment.session.getUserId());
                like_count -= 1;
                updates.put("likedUserList", FieldValue.arrayRemove(fragment.session.getUserId()));
                updates.put("c_like_count", FieldValue.increment(-1));
                dislikedUserList.add(fragment.session.getUserId());
                dislike_count += 1;
                updates.put("dislikedUserList", FieldValue.arrayUnion(fragment.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));
            } else if (model.getDislikedUserList().contains(fragment.session.getUserId())) { //if user has already disliked this post
                dislikedUserList.remove(fragment.session.getUserId());
                dislike_count -= 1;
                updates.put("dislikedUserList", FieldValue.arrayRemove(fragment.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(-1));
            } else { //if user has neither liked nor disliked this post
                dislikedUserList.add(fragment.session.getUserId());
                dislike_count += 1;
                updates.put("dislikedUserList", FieldValue.arrayUnion(fragment.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));
            }
            reference.update(updates).addOnCompleteListener(new DislikeUpdateListener(this,
                    dislikedUserList, likedUserList, like_count, dislike_count));
        } else {
            // A failed read or a missing document sends no update, and clearing the flag here lets
            // the next tap through.
            fragment.actionInProgress = false;
        }
    }
}
