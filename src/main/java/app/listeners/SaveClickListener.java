/*
 * Save button on the edit-profile screen; each click hands off to EditProfileActivity.saveChanges,
 * which does all the work.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.EditProfileActivity;

public class SaveClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    public SaveClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditProfileActivity.saveChanges(activity);
    }
}
