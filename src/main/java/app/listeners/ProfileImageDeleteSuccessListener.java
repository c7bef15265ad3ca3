/*
 * Success callback for a profile image deletion in EditProfileActivity; the Void result carries no
 * data, so it only logs that the deletion went through.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class ProfileImageDeleteSuccessListener implements OnSuccessListener<Void> {
    private final EditProfileActivity activity;

    public ProfileImageDeleteSuccessListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.e("", "image is deleted successfully");

    }
}
