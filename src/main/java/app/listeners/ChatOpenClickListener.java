/*
 * On a click, fades the chat screen's moreLayout into view with the static fadeInView helper;
 * ChatSecondClickListener fades the same layout out.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatOpenClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public ChatOpenClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChatMessageActivity.fadeInView(this.activity, this.activity.moreLayout);
    }
}
