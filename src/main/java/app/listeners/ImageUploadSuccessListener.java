package app.listeners;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

public class ImageUploadSuccessListener implements OnSuccessListener {

    private final AddPrivateImages images;

    public ImageUploadSuccessListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot uploadTask = (UploadTask.TaskSnapshot) o;
    }
}
