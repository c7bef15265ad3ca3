/*
 * Closes the given dialog, then records in the session that the dialog has been shown once the
 * user dismisses it with this button.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.JavaMainActivity;

public class DialogDismissClickListener3 implements View.OnClickListener {

    public final JavaMainActivity mainActivity;
    public final AlertDialog dialog;

    public DialogDismissClickListener3(JavaMainActivity mainActivity, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        mainActivity.session.setDialogShown(true);
    }
}
