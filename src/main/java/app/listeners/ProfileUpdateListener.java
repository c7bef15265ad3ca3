/*
 * After a successful profile update, notifies the activity's preferences object, then signs the
 * user out and closes through AppUtils.signOutAndClose. A failed task does nothing, so the user
 * stays on the edit screen.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.util.AppUtils;

public class ProfileUpdateListener implements OnCompleteListener<Void> {

    public final EditProfileActivity editActivity;

    public ProfileUpdateListener(EditProfileActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

            Log.e("","task successfully updated");

            editActivity.preferences.onProfileUpdated();

            AppUtils.signOutAndClose(editActivity);
        }
    }
}
