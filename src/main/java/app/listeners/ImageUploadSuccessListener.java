/*
 * Success callback for an upload task. It casts the untyped result to UploadTask.TaskSnapshot, so
 * it must only be attached to a Firebase Storage UploadTask or the cast throws.
 */
package app.listeners;

import android.app.Activity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

public class ImageUploadSuccessListener implements OnSuccessListener {

    private final Activity activity;

    public ImageUploadSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot uploadTask = (UploadTask.TaskSnapshot) o;
    }
}
