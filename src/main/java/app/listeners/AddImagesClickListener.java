/*
 * Sends a click on to EditProfileActivity.pickImageFromGallery, which opens the image picker.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.EditProfileActivity;

public class AddImagesClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    public AddImagesClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery();
    }
}
