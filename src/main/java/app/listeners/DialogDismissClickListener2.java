/*
 * Click handler that only dismisses the given dialog; in RateUsDialogOpener it backs the "not now"
 * button, since that dialog is not cancelable.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;

public class DialogDismissClickListener2 implements View.OnClickListener {

    public final FreeRandomVideoCall context;
    public final AlertDialog dialog;

    public DialogDismissClickListener2(FreeRandomVideoCall context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
