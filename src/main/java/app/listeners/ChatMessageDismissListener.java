/*
 * Click handler that dismisses the AlertDialog it was constructed with and has no other effect;
 * the dialog reference is fixed for the instance's life.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import androidx.appcompat.app.AlertDialog;

public class ChatMessageDismissListener implements View.OnClickListener {
    private final ChatMessageActivity activity;
    private final AlertDialog dialog;

    public ChatMessageDismissListener(ChatMessageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
