package app.listeners;

import android.util.Log;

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
            CommentModel model1 = new CommentModel();
            model1.setReplyToUserId("");
            model1.setReplyToUserName("");
            model1.setUser_name(model.getParentCommentUserName());
            model1.setUser_profile_image(model.getUser_profile_image());
            model1.setUser_comment(model.getParentUserComment());
            model1.setParentId(model.getParentId());
            model1.setComment_id(model.getParentCommentId());
            model1.setCmtType(model.getParentCmtType());
            model1.setParentId(model.getParentId());

            activity.parentComment = model1;
            if (activity.parentComment.getUser_name() != null && activity.parentComment.getUser_comment() != null) {
                activity.parentUserNameText.setText(activity.parentComment.getUser_name());
                activity.parentCommentText.setText(activity.parentComment.getUser_comment());
            }
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference pathReference;
            if (activity.parentComment.getUser_profile_image() != null && activity.parentComment.getUser_profile_image().trim().length() > 2) {
                pathReference = storage.getReference().child("usersProfile/images/")
                        .child(activity.parentComment.getUser_profile_image());
            } else {
                pathReference = storage.getReference().child("usersProfile/images/").child("placehoder.jpg");
            }
            com.bumptech.glide.Glide.with(activity)
                    .load(pathReference)
                    .placeholder(R.drawable.user_icon)
                    .error(R.drawable.user_icon)
                    .override(400, 400)
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).
                    into(activity.parentUserImage);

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
