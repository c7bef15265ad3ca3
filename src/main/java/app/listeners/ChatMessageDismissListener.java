package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import b.b.k.j;

public class ChatMessageDismissListener implements View.OnClickListener {
    private final ChatMessageActivity activity;
    private final j dialog;

    public ChatMessageDismissListener(ChatMessageActivity activity, j dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
