/*
 * Runs when a comment edit write finishes. On success it stores the new text and the session
 * user's name in the cached comment at position, redraws that row and shows a toast. On failure
 * the cached comment stays as it was.
 */
package app.ui.chat;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CommentUpdateListener implements OnCompleteListener<Void> {

    public final CommentsFragment commentsFragment;
    public final int position;
    public final String text;

    public CommentUpdateListener(CommentsFragment commentsFragment, int position, String text) {
        this.commentsFragment = commentsFragment;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // position must still index the edited comment in fragment.comments, or get throws.
            commentsFragment.comments.get(position).setUser_comment(text);
            commentsFragment.comments.get(position).setUser_name(commentsFragment.session.getUserName());
            commentsFragment.adapter.notifyItemChanged(position);
            Log.e("", "Delete success");
            Toast.makeText(commentsFragment.getActivity(), "Comment is updated successfully",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
