/*
 * Finishes saving private images: on success a toast confirms and the AddPrivateImages screen
 * closes; on failure the screen stays open with no message.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PrivateImagesUpdateListener implements OnCompleteListener<Void> {
    private final AddPrivateImages images;

    public PrivateImagesUpdateListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Toast.makeText(images, "Private images saved", Toast.LENGTH_SHORT).show();
            images.finish();
        }
    }
}
