/*
 * Logs the message of a failed image upload; the upload is not retried, and this handler shows the
 * user nothing.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ImageUploadFailureListener implements OnFailureListener {
    private final EditProfileActivity activity;

    public ImageUploadFailureListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "image upload error " + e.getMessage());
    }
}
