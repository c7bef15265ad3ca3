/*
 * Failure callback for an edit-profile write that logs the exception message; the activity it
 * holds is not touched.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ProfileErrorListener implements OnFailureListener {

    public final EditProfileActivity editActivity;

    public ProfileErrorListener(EditProfileActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e.getMessage());
    }
}
