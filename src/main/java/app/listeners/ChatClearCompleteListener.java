/*
 * Finishes a clear-chat request. The progress indicator is hidden whatever the outcome. Only on
 * success are the local message lists emptied, the list redrawn, the more-options layout faded out
 * and a toast shown.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ChatClearCompleteListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;

    public ChatClearCompleteListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        activity.loadingProgress.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            // Both lists are emptied before notifyDataSetChanged, so the adapter redraws an empty
            // list; on failure every message stays shown.
            activity.chatMessages.clear();
            activity.messageIds.clear();
            activity.chatAdapter.notifyDataSetChanged();
            ChatMessageActivity.fadeOutView(activity, activity.moreLayout);
            Toast.makeText(activity, "Messages removed", Toast.LENGTH_SHORT).show();
        }
    }
}
