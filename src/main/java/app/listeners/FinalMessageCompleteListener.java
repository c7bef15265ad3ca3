/*
 * Completion handler for updating a chat's last message; it keeps the message text and type only
 * to log them.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FinalMessageCompleteListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;
    public final String newMessage;
    public final int type;

    public FinalMessageCompleteListener(ChatMessageActivity activity, String newMessage, int type) {
        this.activity = activity;
        this.newMessage = newMessage;
        this.type = type;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Only success is logged; a failed update is dropped silently and nothing is retried.
        if (task.isSuccessful()) {
            Log.e("", "last message updated " + newMessage + " type " + type);
        }
    }
}
