/*
 * After a comment edit task succeeds, patches the local comment at the stored index with the new
 * text and the session's current user name, refreshes that one row and shows a toast; a failed
 * task leaves the list unchanged.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CommentUpdateListener implements OnCompleteListener<Void> {

    public final CmntForVideos videos;
    public final int position;
    public final String comment;

    public CommentUpdateListener(CmntForVideos videos, int position, String comment) {
        this.videos = videos;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

            // The local model changes only after the server confirms, so a failed edit never
            // reaches the list here.
            videos.comments.get(position).setUser_comment(comment);
            videos.comments.get(position).setUser_name(videos.session.getUserName());
            videos.commentAdapter.notifyItemChanged(position);
            Log.e("", "Delete success");
            Toast.makeText(videos, "Comment is updated successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
