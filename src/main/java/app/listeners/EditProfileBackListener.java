/*
 * Click handler that forwards a tap to EditProfileActivity.onBackPressed, so the view behaves like
 * the system back action.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.EditProfileActivity;

public class EditProfileBackListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    public EditProfileBackListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
