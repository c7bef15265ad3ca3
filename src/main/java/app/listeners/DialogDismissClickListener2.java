package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;

public class DialogDismissClickListener2 implements View.OnClickListener {

    public final FreeRandomVideoCall context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener2(FreeRandomVideoCall context, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
