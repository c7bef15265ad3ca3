/*
 * On a click, fades the chat screen's moreLayout out through the static fadeOutView helper, hiding
 * what ChatOpenClickListener shows.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatSecondClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public ChatSecondClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChatMessageActivity.fadeOutView(this.activity, this.activity.moreLayout);
    }
}
