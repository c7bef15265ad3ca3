/*
 * Runs after a new comment document has been written. On success it prepends the comment to the
 * activity's list, adds one to the video's comment count and rewrites its preview list. When that
 * video update finishes, it clears the updating flag and refreshes the adapter, and if the update
 * succeeded it subscribes to a messaging topic. If the first write fails, it only clears updating,
 * which lets the submit button post again.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentPostListener implements OnCompleteListener<Void> {
    private final CmntForVideos videosActivity;
    private final CommentModel comment;
    private final String topic;

    public CommentPostListener(CmntForVideos activity, CommentModel newComment, String topic) {
        this.videosActivity = activity;
        this.comment = newComment;
        this.topic = topic;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // Prepending makes the new comment first in both the list and the preview built from
            // it.
            videosActivity.comments.add(0, comment);
            HashMap<String, Object> commentUpdateMap = new HashMap<>();
            // FieldValue.increment adds one on the server, so two posts at the same moment both
            // count.
            commentUpdateMap.put("yt_comment_count", FieldValue.increment(1));

            // Preview holds at most the first five comments
            int index = 0;
            ArrayList<CommentModel> previewList = new ArrayList<>();
            // With three comments the loop copies all three, and with eight it copies indices 0 to
            // 4.
            while ((index < videosActivity.comments.size()) && (index < 5)) {
                previewList.add(videosActivity.comments.get(index));
                index++;
            }
            commentUpdateMap.put("preview_cmt_list", previewList);

            videosActivity.firestore.collection("youtube_videos")
                    .document(videosActivity.video.getVideo_id())
                    .update(commentUpdateMap)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // updating is cleared whether the video update succeeds or fails,
                            // which reopens the submit path in CommentSubmitClickListener2.
                            videosActivity.updating = false;
                            videosActivity.commentAdapter.notifyDataSetChanged();
                            if (task.isSuccessful()) {
                                Log.e("", " calling to subscribe admin");
                                // The topic is the new comment's id, as
                                // CommentSubmitClickListener2 passes it in.
                                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                                        .addOnCompleteListener(new TopicSubscribeCompleteListener2(videosActivity))
                                        .addOnFailureListener(new TopicSubscribeFailureListener2(videosActivity));
                            }
                        }
                    });
        } else {
            // The first write failed, so the comment is not added locally. The input field was
            // already cleared when the post started.
            videosActivity.updating = false;
        }
    }
}
