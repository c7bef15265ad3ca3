/*
 * Click handler that requests read and write external-storage permissions with request code 2001.
 * The answer arrives in EditProfileActivity's onRequestPermissionsResult, which must check for
 * that code.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.chat.randomchatapp.Activity.EditProfileActivity;

public class StoragePermissionClickListener implements View.OnClickListener {

    private final EditProfileActivity activity;

    public StoragePermissionClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);

    }
}
