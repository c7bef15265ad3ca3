/*
 * On tap, starts SubscriptionScreen over the chat activity with a plain intent; unlike
 * ProfileOpenClickListener it neither animates nor finishes the chat, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.SubscriptionScreen;

/**
 * SubscriptionOpenClickListener - Opens the subscription screen
 */
public class SubscriptionOpenClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public SubscriptionOpenClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SubscriptionScreen.class);
        activity.startActivity(intent);
    }
}
