package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.JavaMainActivity;

public class DialogDismissClickListener3 implements View.OnClickListener {

    public final JavaMainActivity mainActivity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener3(JavaMainActivity mainActivity, androidx.appcompat.app.AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        mainActivity.session.setDialogShown(true);
    }
}
