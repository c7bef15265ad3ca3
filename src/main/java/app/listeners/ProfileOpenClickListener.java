/*
 * On tap, opens UserProfileView for the chat partner, passing the full otherUserData with
 * is_full_data set, plays a fall-down entry animation and closes the chat screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.R;

/**
 * ProfileOpenClickListener - Listener to open profile click
 */
public class ProfileOpenClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public ProfileOpenClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProfileView.class);
        intent.putExtra("is_full_data", true);
        intent.putExtra("usr_prof_data", activity.otherUserData);
        activity.startActivity(intent);
        // Must follow startActivity to override that transition; finish() then drops the chat from
        // the back stack, so backing out of the profile does not return here.
        activity.overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
        activity.finish();
    }
}
