package app.listeners;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.google.android.gms.tasks.OnFailureListener;

import util.LogHelper;

public class ImageDeleteFailureListener implements OnFailureListener {

    private final AddPrivateImages images;

    public ImageDeleteFailureListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onFailure(Exception e) {
        LogHelper.logError(e, new StringBuilder("image is delition error "), "");
    }
}
