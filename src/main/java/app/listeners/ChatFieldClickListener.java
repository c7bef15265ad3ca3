/*
 * On a click, fades out the chat screen's VIP subscription layout through the activity's static
 * fadeOutView helper, passing the activity and that layout.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatFieldClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public ChatFieldClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChatMessageActivity.fadeOutView(this.activity, this.activity.vipSubsLayout);
    }
}
