/*
 * Click handler that calls AddPrivateImages.addImages each time its view is tapped.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.AddPrivateImages;

public class PrivateImagesClickListener implements View.OnClickListener {
    private final AddPrivateImages images;

    public PrivateImagesClickListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        images.addImages();
    }
}
