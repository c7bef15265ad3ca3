/*
 * Logs a failed EditProfileActivity write task's message at error level under an empty tag.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ActionLogFailureListener implements OnFailureListener {
    private final EditProfileActivity activity;

    public ActionLogFailureListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // A null exception message is logged as the text "null".
        Log.e("", "user action log error " + e.getMessage());
    }
}
