/*
 * Passes a click to the chat activity's static addToFriends method and holds no state beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatActionClickListener3 implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public ChatActionClickListener3(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    @Override
    public void onClick(View v) {
        ChatMessageActivity.addToFriends(chatActivity);
    }
}
