/*
 * Shows the loading spinner, then deletes the current user's copy of the conversation with the
 * other user from the Realtime Database and hands completion to ChatClearCompleteListener.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import app.BlockedNames;

public class ClearMessagesClickListener implements View.OnClickListener {
    public final ChatMessageActivity chatActivity;

    public ClearMessagesClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.loadingProgress.setVisibility(View.VISIBLE);

        chatActivity.isAdShown = true;

        // The path is messages/chatId/currentUserId/otherUserId, so only this user's side of the
        // chat is removed.
        String chatId = BlockedNames.getChatKey(chatActivity);

        // clear all messages from this user
        chatActivity.database.getReference("messages").child(chatId).child(chatActivity.session.getUserId())
                .child(chatActivity.otherUserId).removeValue().addOnCompleteListener(
                new ChatClearCompleteListener(chatActivity)
        );
    }
}
