/*
 * Send button for a text dialog in the chat screen. Input longer than five characters is trimmed
 * and passed to ChatMessageActivity.reportUser, and then the dialog closes. Shorter input shows a
 * toast and keeps the dialog open.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import androidx.appcompat.app.AlertDialog;

public class MessageSendClickListener implements View.OnClickListener {
    private final ChatMessageActivity activity;
    private final EditText editText;
    private final AlertDialog dialog;
    private final Activity context;

    public MessageSendClickListener(ChatMessageActivity activity, EditText editText, AlertDialog dialog, Activity context) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        // The length check counts the untrimmed text, so spaces around the words count toward the
        // six characters needed.
        if (editText.getText().toString().length() > 5) {
            ChatMessageActivity.reportUser(activity, editText.getText().toString().trim());
            dialog.dismiss();
        } else {
            Toast.makeText(context, "Type your message please", Toast.LENGTH_SHORT).show();
        }
    }
}
