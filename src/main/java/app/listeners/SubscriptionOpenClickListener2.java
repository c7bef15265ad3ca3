/*
 * Opens the subscription screen from the profile view and replaces the default transition with the
 * app's nothing and fade_in animations.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.R;

public class SubscriptionOpenClickListener2 implements View.OnClickListener {

    public final UserProfileView profileView;

    public SubscriptionOpenClickListener2(UserProfileView profileView) {
        this.profileView = profileView;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profileView, SubscriptionScreen.class);
        profileView.startActivity(intent);
        // This must come right after startActivity, because overridePendingTransition applies to
        // the transition just started.
        profileView.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
