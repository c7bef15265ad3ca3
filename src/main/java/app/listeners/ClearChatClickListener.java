/*
 * Deletes the current conversation from the Realtime Database after showing the progress
 * indicator. ChatClearCompleteListener handles the result of the delete.
 */
package app.listeners;

import android.view.View;

import app.BlockedNames;
import com.chat.randomchatapp.Activity.ChatMessageActivity;

/**
 * Click listener for clear chat button in chat message activity.
 * Clears all messages from the current chat.
 */
public class ClearChatClickListener implements View.OnClickListener {
    private final ChatMessageActivity chatActivity;

    public ClearChatClickListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        chatActivity.loadingProgress.setVisibility(View.VISIBLE);
        chatActivity.isAdShown = true;
        String reference = BlockedNames.getMessagesBranch(chatActivity);
        // Only the subtree under this user's id and then the other user's id is removed. Nothing
        // stored under the other user's id first is touched.
        chatActivity.database.getReference("messages")
                .child(reference)
                .child(chatActivity.session.GetUserId())
                .child(chatActivity.otherUserId)
                .removeValue()
                .addOnCompleteListener(new ChatClearCompleteListener(chatActivity));
    }
}
