/*
 * Completion handler for marking a chat read; it only logs whether the write succeeded and changes
 * no state.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ChatNewMsgCompleteListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;

    public ChatNewMsgCompleteListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failure is neither retried nor shown; this log line is its only trace.
        Log.e("", "chat marked read " + task.isSuccessful());
    }
}
