/*
 * Runs when a comment delete task finishes: on success it drops the comment at the stored index
 * from the screen's list, updates the adapter and shows a toast; on failure it does nothing.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CommentDeleteListener implements OnCompleteListener<Void> {

    public final CmntForVideos videos;
    /**
     * Index into videos.comments taken when the delete began; it must still point to the same
     * comment when the task completes.
     */
    public final int position;

    public CommentDeleteListener(CmntForVideos videos, int position) {
        this.videos = videos;
        this.position = position;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            videos.comments.remove(position);
            videos.commentAdapter.notifyItemRemoved(position);
            // Rebinds rows from the removed index on so their positions shift down; e.g. with 5
            // comments and index 2 removed, rebinding starts at 2 with count 4.
            videos.commentAdapter.notifyItemRangeChanged(position, videos.comments.size());
            Log.e("", "Delete success");
            Toast.makeText(videos, "Comment is deleted successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
