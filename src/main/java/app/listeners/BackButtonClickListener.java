/*
 * Makes a click act like the system back action on UserProfileView.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.UserProfileView;

public class BackButtonClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public BackButtonClickListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        profileView.onBackPressed();
    }
}
