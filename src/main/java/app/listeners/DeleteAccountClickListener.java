/*
 * Asks for confirmation before deleting the account. The alert has a cancel button that only
 * closes the dialog and a delete button that calls EditProfileActivity.markAccountDeleted.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.chat.randomchatapp.R;

public class DeleteAccountClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    public DeleteAccountClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click; nothing happens to the account until the positive
        // button is pressed.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_account_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditProfileActivity.markAccountDeleted(activity);
                    }
                }).show();
    }
}
