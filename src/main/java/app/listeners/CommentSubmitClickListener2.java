/*
 * Posts a comment on the current video. A logged-in user with non-empty input gets a ten-character
 * random id, a local CommentModel and a Firestore map with zeroed counters. The map is merged into
 * youtube_videos / video id / UserComments / comment id, and CommentPostListener finishes the
 * work. The updating flag, set here and cleared by that listener, allows only one post at a time.
 * Users who are not logged in are sent to login instead.
 */
package app.listeners;

import android.view.View;

import app.BlockedNames;
import com.chat.randomchatapp.Activity.CmntForVideos;
import com.chat.randomchatapp.Models.CommentModel;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

/**
 * Click listener for comment submit button in comment activity.
 * Handles posting new comments to Firestore.
 */
public class CommentSubmitClickListener2 implements View.OnClickListener {
    private final CmntForVideos commentActivity;

    public CommentSubmitClickListener2(CmntForVideos activity) {
        this.commentActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (commentActivity.session.IsUserLoggedIn()) {
            // The length is checked without trimming, so input made only of spaces is still
            // posted.
            if (commentActivity.commentInput.getText().toString().length() > 0) {
                String commentId = BlockedNames.randomString(10);
                CommentModel newComment;
                
                // While a post is pending, a click does nothing and leaves the typed text in
                // place.
                if (!commentActivity.updating) {
                    commentActivity.updating = true;
                    newComment = new CommentModel();
                    // The local timestamp stays null. The stored one is set by the server.
                    newComment.setComment_added_timestamp(null);
                    newComment.setC_reply_count(0L);
                    newComment.setC_like_count(0L);
                    newComment.setComment_id(commentId);
                    newComment.setUser_comment(commentActivity.commentInput.getText().toString());
                    newComment.setUser_id(commentActivity.session.GetUserId());
                    newComment.setUser_profile_image(commentActivity.session.GetUserProfileImage());
                    newComment.setUser_name(commentActivity.session.getUserName());
                    
                    HashMap<String, Object> commentData = new HashMap<>();
                    commentData.put("user_name", commentActivity.session.getUserName());
                    commentData.put("user_profile_image", commentActivity.session.GetUserProfileImage());
                    commentData.put("user_id", commentActivity.session.GetUserId());
                    commentData.put("comment_id", commentId);
                    commentData.put("user_comment", commentActivity.commentInput.getText().toString());
                    // serverTimestamp is replaced by the server's time when the write is applied.
                    commentData.put("comment_added_timestamp", FieldValue.serverTimestamp());
                    commentData.put("c_like_count", 0);
                    commentData.put("c_dislike_count", 0);
                    commentData.put("c_reply_count", 0);
                    
                    // The input is cleared before the write starts, so the typed text is gone even
                    // if the write fails.
                    commentActivity.commentInput.setText("");
                    
                    // The comment id also serves as the messaging topic that CommentPostListener
                    // subscribes to once the video update succeeds.
                    commentActivity.firestore.collection("youtube_videos")
                            .document(commentActivity.video.getVideo_id())
                            .collection("UserComments")
                            .document(commentId)
                            .set(commentData, SetOptions.merge())
                            .addOnCompleteListener(new CommentPostListener(commentActivity, newComment, commentId));
                }
            } else {
                commentActivity.commentInput.setError("Type something");
            }
        } else {
            commentActivity.navigateToLogin();
        }
    }
}
