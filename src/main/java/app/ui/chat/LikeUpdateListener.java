/*
 * Final step of the like toggle, run when the update started by CommentLikeListener completes. It
 * carries the lists and counts already computed for the comment's state after the write.
 */
package app.ui.chat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class LikeUpdateListener implements OnCompleteListener<Void> {

    public final CommentLikeListener listener;
    public final ArrayList dislikedUserList;
    public final ArrayList likedUserList;
    public final long likeCount;
    public final long dislikeCount;

    public LikeUpdateListener(CommentLikeListener listener, ArrayList dislikedUserList, ArrayList likeUserList, long likeCount, long dislikeCount) {
        this.listener = listener;
        this.dislikedUserList = dislikedUserList;
        likedUserList = likeUserList;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Released whatever the outcome, so a failed write does not block later votes.
        listener.fragment.actionInProgress = false;
        if (task.isSuccessful()) {
            // All four fields are replaced together, keeping the cached lists and counts
            // consistent with each other.
            listener.fragment.comments.get(listener.index).setDislikedUserList(dislikedUserList);
            listener.fragment.comments.get(listener.index).setLikedUserList(likedUserList);
            listener.fragment.comments.get(listener.index).setC_like_count(likeCount);
            listener.fragment.comments.get(listener.index).setC_dislike_count(dislikeCount);
            listener.fragment.adapter.notifyItemChanged(listener.index);
        }
    }
}
