/*
 * Handles a dislike tap when the cached comment already shows a vote by the user. It re-reads the
 * comment document and decides the change against the server's current lists. It then fills the
 * empty updates map passed from CmntForVideos with arrayUnion, arrayRemove and increment
 * operations and writes them in one update. The lists and counts it computes locally go to
 * DislikeUpdateListener, which copies them into the cached row at position once the write
 * succeeds.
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

public class DislikeToggleListener implements OnCompleteListener<DocumentSnapshot> {

    public final CmntForVideos screen;
    public final HashMap<String, Object> updates;
    public final DocumentReference reference;
    public final int position;

    public DislikeToggleListener(CmntForVideos screen, HashMap<String, Object> updates, DocumentReference reference, int position) {
        this.screen = screen;
        this.updates = updates;
        this.reference = reference;
        this.position = position;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {

        // exists() is false when the comment was deleted, and that case joins the failure branch.
        if (task.isSuccessful() && task.getResult().exists()) {

            long likeCount ;
            long dislikeCount ;
            ArrayList<String> likedUserList = new ArrayList<>();
            ArrayList<String> dislikedUserList = new ArrayList<>();

            CommentModel commentModel = task.getResult().toObject(CommentModel.class);

            // These are the lists of the freshly read model; they are edited in place and passed
            // on as the new cached values.
            likedUserList = commentModel.getLikedUserList();
            dislikedUserList = commentModel.getDislikedUserList();

            // Counts start from the server snapshot, so the redrawn row also shows votes others
            // made since the page was loaded.
            likeCount = commentModel.getC_like_count();
            dislikeCount = commentModel.getC_dislike_count();


            // An existing like is switched to a dislike; an existing dislike is removed; otherwise a
            // dislike is added.
            if (commentModel.getLikedUserList().contains(screen.session.getUserId())) {

                // Example: a user in likedUserList with 5 likes and 2 dislikes ends with 4 likes
                // and 3 dislikes, and the map gets all four fields.
                likedUserList.remove(screen.session.getUserId());
                likeCount--;

                updates.put("likedUserList", FieldValue.arrayRemove(screen.session.getUserId()));
                // The counts are changed by increments on the server, so votes written meanwhile
                // by other users are kept.
                updates.put("c_like_count", FieldValue.increment(-1));


                dislikedUserList.add(screen.session.getUserId());
                dislikeCount++;

                updates.put("dislikedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));



            } else if (commentModel.getDislikedUserList().contains(screen.session.getUserId())) {

                dislikedUserList.remove(screen.session.getUserId());
                dislikeCount--;

                updates.put("dislikedUserList", FieldValue.arrayRemove(screen.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(-1));


            } else {

                dislikedUserList.add(screen.session.getUserId());
                dislikeCount++;

                updates.put("dislikedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));
            }


            // All fields go in a single update, so the list and count changes are applied together
            // or not at all.
            reference.update(updates)
                    .addOnCompleteListener(new DislikeUpdateListener(this, dislikedUserList, likedUserList, likeCount, dislikeCount));

        } else {
            // The read failed or the comment is gone: nothing is written, so later votes must not be blocked.
            screen.updating = false;
        }

    }
}
