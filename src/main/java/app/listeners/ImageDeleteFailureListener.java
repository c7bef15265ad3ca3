/*
 * Failure callback for deleting a private image. It only logs the exception's message and stack
 * trace under an empty tag and changes no screen state.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.google.android.gms.tasks.OnFailureListener;

public class ImageDeleteFailureListener implements OnFailureListener {

    private final AddPrivateImages images;

    public ImageDeleteFailureListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "image is delition error " + e.getMessage(), e);
    }
}
