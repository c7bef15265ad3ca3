/*
 * Makes a click on the chat screen's back control act like the system back key by calling the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class ChatBackClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public ChatBackClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
