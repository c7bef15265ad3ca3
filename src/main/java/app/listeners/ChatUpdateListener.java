/*
 * Completion callback for a chat update write. It only logs when the task succeeds, ignores
 * failures and never touches the activity it holds.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ChatUpdateListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity chatActivity;

    public ChatUpdateListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("", "update task is completed ");
        }

    }
}
