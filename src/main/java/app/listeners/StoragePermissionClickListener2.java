/*
 * Requests read and write access to external storage for the chat activity in one call. The
 * outcome arrives in the activity's onRequestPermissionsResult with request code 2001.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class StoragePermissionClickListener2 implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public StoragePermissionClickListener2(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.requestPermissions(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                2001
        );
    }
}
