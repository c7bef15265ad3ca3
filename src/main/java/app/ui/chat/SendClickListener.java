/*
 * Builds the typed comment into a Firestore write at youtube_videos/{video
 * id}/UserComments/{comment id}. The local model is added to the fragment's list only after that
 * write succeeds, and the video's counter is raised only then too. The fragment's actionInProgress
 * flag is shared with the completion callback, so a tap made while a write is pending is ignored.
 */
package app.ui.chat;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

import app.BlockedNames;

/**
 * Posts a comment from the comments panel: stores it, puts it on top and raises the video's comment count.
 */
public class SendClickListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    public SendClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A user without a session is sent to sign-up and nothing is written.
        if (!fragment.session.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivityScreen.class));
            return;
        }
        String text = fragment.commentInput.getText().toString();
        if (text.length() == 0) {
            fragment.commentInput.setError("Type something");
            return;
        }
        // The flag is set before the async write and cleared in onComplete whether the write
        // worked or not, so after a failed write the user can post again.
        if (fragment.actionInProgress) return;
        fragment.actionInProgress = true;
        // The same ten-character id names the Firestore document and the local model, so the list
        // entry matches the stored comment.
        String commentId = BlockedNames.randomString(10);
        CommentModel comment = new CommentModel();
        comment.setComment_id(commentId);
        comment.setUser_comment(text);
        comment.setUser_id(fragment.session.getUserId());
        comment.setUser_profile_image(fragment.session.GetUserProfileImage());
        comment.setUser_name(fragment.session.getUserName());

        HashMap<String, Object> data = new HashMap<>();
        data.put("user_name", fragment.session.getUserName());
        data.put("user_profile_image", fragment.session.GetUserProfileImage());
        data.put("user_id", fragment.session.getUserId());
        data.put("comment_id", commentId);
        data.put("user_comment", text);
        // The server fills in this time on write; the local model carries no timestamp.
        data.put("comment_added_timestamp", FieldValue.serverTimestamp());
        data.put("c_like_count", 0);
        data.put("c_dislike_count", 0);
        data.put("c_reply_count", 0);
        // The box is emptied at once, not on success.
        fragment.commentInput.setText("");

        fragment.firestore.collection("youtube_videos").document(CommentsFragment.videoModel.getVideo_id())
                .collection("UserComments").document(commentId).set(data, SetOptions.merge())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        fragment.actionInProgress = false;
                        if (task.isSuccessful()) {
                            // Index 0 puts the new comment first without reloading the list from
                            // Firestore.
                            fragment.comments.add(0, comment);
                            fragment.adapter.notifyDataSetChanged();
                            HashMap<String, Object> countUpdate = new HashMap<>();
                            // FieldValue.increment is applied on the server, so two users posting
                            // at once both count. The result of this update is not observed.
                            countUpdate.put("yt_comment_count", FieldValue.increment(1));
                            fragment.firestore.collection("youtube_videos").document(CommentsFragment.videoModel.getVideo_id())
                                    .update(countUpdate);
                        }
                    }
                });
    }
}
