/*
 * Shows the comment that a reply thread belongs to and starts loading its replies. A successful
 * read of an existing document is mapped through ReplyModel into a CommentModel built from the
 * parent fields. That object is stored as activity.parentComment and drawn into the header views
 * and avatar. It is then used to build activity.replyQuery, which activity.loadReplies runs. The
 * query must be built after parentComment is set, because its filters read that object.
 */
package app.listeners;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.chat.randomchatapp.Models.CommentModel;
import com.chat.randomchatapp.Models.ReplyModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class ReplyParentLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final ReplyListActivity activity;

    public ReplyParentLoadListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            DocumentSnapshot snapshot = task.getResult();
            ReplyModel model = snapshot.toObject(ReplyModel.class);
            // The reply-to fields on this rebuilt parent are empty strings rather than null.
            CommentModel parentComment = new CommentModel();
            parentComment.setReplyToUserId("");
            parentComment.setReplyToUserName("");
            parentComment.setUser_name(model.getParentCommentUserName());
            parentComment.setUser_profile_image(model.getUser_profile_image());
            parentComment.setUser_comment(model.getParentUserComment());
            parentComment.setParentId(model.getParentId());
            parentComment.setComment_id(model.getParentCommentId());
            parentComment.setCmtType(model.getParentCmtType());
            parentComment.setParentId(model.getParentId());

            activity.parentComment = parentComment;
            // Header text is set only when both name and comment are present; otherwise the views
            // keep their earlier text.
            if (activity.parentComment.getUser_name() != null && activity.parentComment.getUser_comment() != null) {
                activity.parentUserNameText.setText(activity.parentComment.getUser_name());
                activity.parentCommentText.setText(activity.parentComment.getUser_comment());
            }
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference pathReference;
            // An image name of three or more characters after trimming loads that file from
            // usersProfile/images/. A null or shorter name falls back to placehoder.jpg in the
            // same folder.
            if (activity.parentComment.getUser_profile_image() != null && activity.parentComment.getUser_profile_image().trim().length() > 2) {
                pathReference = storage.getReference().child("usersProfile/images/")
                        .child(activity.parentComment.getUser_profile_image());
            } else {
                pathReference = storage.getReference().child("usersProfile/images/").child("placehoder.jpg");
            }
            // Glide shows user_icon while loading and on failure, scales the image to 400 by 400
            // with a center crop, and caches it on disk.
            Glide.with(activity)
                    .load(pathReference)
                    .placeholder(R.drawable.user_icon)
                    .error(R.drawable.user_icon)
                    .override(400, 400)
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(activity.parentUserImage);

            // Replies must match both parentCommentId and parentId; they come oldest first, twelve
            // per query, and the query is kept on the activity before loadReplies runs it.
            activity.replyQuery = activity
                    .firestore
                    .collection("CmtReplies")
                    .whereEqualTo("parentCommentId", activity.parentComment.getComment_id())
                    .whereEqualTo("parentId", activity.parentComment.getParentId())
                    .orderBy("reply_added_timestamp", Query.Direction.ASCENDING)
                    .limit(12);

            activity.loadReplies(activity.replyQuery);

            Log.e("", " comment id " + activity.parentComment.getComment_id());

        }
    }
}
