/*
 * Opens the subscription screen from the chat screen on a click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

public class OpenSubscriptionClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public OpenSubscriptionClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SubscriptionScreen.class);
        this.activity.startActivity(intent);
        // Called right after startActivity so these enter and exit animations apply to this
        // transition instead of the default ones.
        this.activity.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
