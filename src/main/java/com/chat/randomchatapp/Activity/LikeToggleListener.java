/*
 * Handles a like tap when the cached comment already shows a vote by the user. It re-reads the
 * comment document and decides the change against the server's current lists. It then fills the
 * empty updates map passed from CmntForVideos with arrayUnion, arrayRemove and increment
 * operations and writes them in one update. The locally computed lists and counts go to
 * LikeUpdateListener, which copies them into the cached row once the write succeeds.
 */
package com.chat.randomchatapp.Activity;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;

public class LikeToggleListener implements OnCompleteListener<DocumentSnapshot> {

    public final CmntForVideos screen;
    public final HashMap<String, Object> updates;
    public final DocumentReference reference;
    public final int position;

    public LikeToggleListener(CmntForVideos screen, HashMap<String, Object> updates, DocumentReference reference, int position) {
        this.screen = screen;
        this.updates = updates;
        this.reference = reference;
        this.position = position;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {

        // A deleted comment makes exists() false and is handled like a failed read.
        if (task.isSuccessful() && task.getResult().exists()) {

            CommentModel commentModel = task.getResult().toObject(CommentModel.class);
            ArrayList<String> likedUserList = new ArrayList<>();
            ArrayList<String> dislikedUserList = new ArrayList<>();

            // These are the freshly read model's own lists; they are edited in place and become
            // the new cached values.
            likedUserList = commentModel.getLikedUserList();
            dislikedUserList = commentModel.getDislikedUserList();

            long likeCount = commentModel.getC_like_count();
            long dislikeCount = commentModel.getC_dislike_count();

            // An existing like is removed; an existing dislike is switched to a like; otherwise a
            // like is added.
            if (commentModel.getLikedUserList().contains(screen.session.getUserId())) {

                // Removing an existing like leaves dislikes untouched: 3 likes become 2, and only
                // two fields are written.
                likedUserList.remove(screen.session.getUserId());
                likeCount--;

                updates.put("likedUserList", FieldValue.arrayRemove(screen.session.getUserId()));
                // The counts are changed by increments on the server, so votes written meanwhile
                // by other users are kept.
                updates.put("c_like_count", FieldValue.increment(-1));


            } else if (commentModel.getDislikedUserList().contains(screen.session.getUserId())) {

                // Example: a user in dislikedUserList with 3 likes and 1 dislike ends with 4 likes
                // and 0 dislikes, writing all four fields.
                dislikedUserList.remove(screen.session.getUserId());
                dislikeCount--;

                updates.put("dislikedUserList", FieldValue.arrayRemove(screen.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(-1));


                likedUserList.add(screen.session.getUserId());
                likeCount++;

                updates.put("likedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));

            } else {

                likedUserList.add(screen.session.getUserId());
                likeCount++;

                updates.put("likedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));
            }


            // position is the index captured at tap time, and LikeUpdateListener patches that
            // entry of comments.
            reference.update(updates)
                    .addOnCompleteListener(new LikeUpdateListener(this, dislikedUserList, likedUserList, likeCount, dislikeCount));



        } else {
            // The read failed or the comment is gone: nothing is written, so later votes must not be blocked.
            screen.updating = false;
        }

    }
}
