/*
 * Failure callback for Play services tasks in the chat screen; its handler takes the exception and
 * returns with no logging and no change to the UI.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ChatMessageFailureListener implements OnFailureListener {
    private final ChatMessageActivity activity;

    public ChatMessageFailureListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
