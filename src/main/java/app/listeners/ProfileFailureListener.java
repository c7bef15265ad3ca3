/*
 * Logs the exception message of a failed profile task under an empty tag. The profile screen held
 * in the field is never touched.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.UserProfileView;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for profile operations.
 * Logs the error.
 */
public class ProfileFailureListener implements OnFailureListener {
    private final UserProfileView profileView;

    public ProfileFailureListener(UserProfileView activity) {
        this.profileView = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("", "this is error " + exception.getMessage());
    }
}
