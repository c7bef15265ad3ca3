/*
 * Passes a click to the chat activity's static removeChatAction method and holds no state beyond
 * the activity reference.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatToggleClickListener implements View.OnClickListener {
    public final ChatMessageActivity chatActivity;

    public ChatToggleClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.removeChatAction(chatActivity);
    }
}
