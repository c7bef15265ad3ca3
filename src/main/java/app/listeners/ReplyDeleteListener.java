/*
 * Completion callback for deleting one reply in ReplyListActivity. On success, it removes the
 * entry at the position captured when the listener was built, updates the adapter and shows a
 * toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReplyDeleteListener implements OnCompleteListener<Void> {
    private final ReplyListActivity activity;
    private final int position;

    public ReplyDeleteListener(ReplyListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed task leaves both the list and the adapter unchanged.
        if (task.isSuccessful()) {
            activity.replyList.remove(position);
            activity.replyAdapter.notifyItemRemoved(position);
            // Rebinds the rows from the removed position onward; with five replies and position 1,
            // the list then holds four and the call is (1, 4).
            activity.replyAdapter.notifyItemRangeChanged(position, activity.replyList.size());
            Log.e("", "Delete success");

            Toast.makeText(activity, "Your reply is deleted successfully", Toast.LENGTH_SHORT).show();
        }

    }
}
