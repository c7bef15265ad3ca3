package com.chat.randomchatapp.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Runs after a dislike toggle is written. On success it copies the precomputed lists and counts
 * into the cached comment at the stored position and redraws that row. On failure only the
 * updating flag is cleared.
 */
public class DislikeUpdateListener implements OnCompleteListener<Void> {


    public final DislikeToggleListener toggleListener;
    public final ArrayList likedUserList;
    public final ArrayList dislikedUserList;
    public final long likeCount;
    public final long dislikeCount;


    /**
     * The disliked list comes before the liked list in this signature, while the fields are
     * assigned in the other order.
     */
    public DislikeUpdateListener(DislikeToggleListener toggleListener, ArrayList dislikedUserList, ArrayList likedUserList, long likeCount, long dislikeCount) {
        this.toggleListener = toggleListener;
        this.likedUserList = likedUserList;
        this.dislikedUserList = dislikedUserList;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

        toggleListener.screen.updating = false;
        if (task.isSuccessful()) {

            toggleListener.screen.comments.get(toggleListener.position).setDislikedUserList(dislikedUserList);
            toggleListener.screen.comments.get(toggleListener.position).setLikedUserList(likedUserList);
            toggleListener.screen.comments.get(toggleListener.position).setC_like_count(likeCount);
            toggleListener.screen.comments.get(toggleListener.position).setC_dislike_count(dislikeCount);

            toggleListener.screen.commentAdapter.notifyItemChanged(toggleListener.position);

        }

    }
}
