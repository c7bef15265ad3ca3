/*
 * Click handler that hides the chat activity's subsLayout through the static fadeOutView helper,
 * undoing the fadeInView shown by MomentsUnlockClickListener.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatHeaderClickListener implements View.OnClickListener {
    private ChatMessageActivity activity;

    public ChatHeaderClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeOutView(this.activity, this.activity.subsLayout);
    }
}
