package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;

public class DialogDismissClickListener2 implements View.OnClickListener {

    public final FreeRandomVideoCall context;
    public final b.b.k.j dialog;

    public DialogDismissClickListener2(FreeRandomVideoCall context, b.b.k.j dialog) {
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
