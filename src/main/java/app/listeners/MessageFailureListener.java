/*
 * Logs the exception message of a failed chat task under an empty tag. No retry or user-visible
 * error follows.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class MessageFailureListener implements OnFailureListener {
    private final ChatMessageActivity chatActivity;

    public MessageFailureListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("", "exception error is " + exception.getMessage());
    }
}
