/*
 * Failure callback for Play services tasks in the chat screen that writes the exception's cause to
 * the error log.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ChatMessageErrorLogger implements OnFailureListener {
    private final ChatMessageActivity activity;

    public ChatMessageErrorLogger(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Only getCause is printed, so an exception without a cause logs as null.
        Log.e("", " error " + e.getCause());

    }
}
