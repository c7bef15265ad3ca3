/*
 * Success callback for deleting a private image. It ignores the task result and only writes a
 * confirmation line to the error log under an empty tag.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.google.android.gms.tasks.OnSuccessListener;

public class ImageDeleteSuccessListener implements OnSuccessListener {
    private final AddPrivateImages images;

    public ImageDeleteSuccessListener(AddPrivateImages images) {
        this.images = images;
    }
    @Override
    public void onSuccess(Object o) {
        Log.e("", "image is deleted successfully");
    }
}
