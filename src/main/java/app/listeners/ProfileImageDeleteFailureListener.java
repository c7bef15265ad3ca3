/*
 * Failure callback for a profile image deletion in EditProfileActivity; it writes the exception
 * message to the error log and changes nothing on screen.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ProfileImageDeleteFailureListener implements OnFailureListener {
    private final EditProfileActivity activity;

    public ProfileImageDeleteFailureListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "image is delition error " + e.getMessage());

    }
}
