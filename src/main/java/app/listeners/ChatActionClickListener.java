/*
 * Click handler that passes its owning ChatMessageActivity to the activity's static openPlayStore
 * helper and ignores which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatActionClickListener implements View.OnClickListener {

    private final ChatMessageActivity activity;

    public ChatActionClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.openPlayStore(this.activity);
    }
}
