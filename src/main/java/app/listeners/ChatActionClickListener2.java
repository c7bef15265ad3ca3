/*
 * Click handler that calls ChatMessageActivity's static fadeInView helper on the activity's
 * subsLayout, passing the activity in.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatActionClickListener2 implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public ChatActionClickListener2(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeInView(activity,activity.subsLayout);
    }
}
