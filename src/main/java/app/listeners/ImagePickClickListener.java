/*
 * On tap, opens the image cropper if the chat activity reports storage access; otherwise, on API
 * 23 and up, it either shows a snackbar explaining why access is needed or requests read and write
 * storage permissions directly.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * ImagePickClickListener - Starts the image cropper when storage permission is granted,
 * otherwise asks for the permission
 */
public class ImagePickClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public ImagePickClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (ChatMessageActivity.hasStoragePermission(activity)) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity();
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            // The cropper runs as a separate activity and delivers its result back to
            // ChatMessageActivity.
            cropBuilder.start(activity);
        } else {

            // Runtime permission requests exist only from API 23, so on older devices the tap does
            // nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so
                // the sum is 0 only when both are granted; one denial gives -1, two give -2.
                if (readPermission + storagePermission != PackageManager.PERMISSION_GRANTED) {

                    // True when the user denied before without choosing not to be asked again, so
                    // an explanation is shown first.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its
                        // ENABLE action runs StoragePermissionClickListener2.
                        Snackbar.make(activity.findViewById(android.R.id.content), R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY,
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new StoragePermissionClickListener2(activity)).show();


                    } else {
                        // The outcome arrives in the activity's permission-result callback under
                        // request code 2001, which that callback must match.
                        activity.requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2001);
                    }
                }

            }

        }


    }
}
