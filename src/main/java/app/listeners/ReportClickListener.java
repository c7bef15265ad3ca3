/*
 * Builds and shows a report dialog for the chat activity from the report_shout_dialog layout, and
 * the dialog cannot be cancelled. Cancel is wired to ChatMessageDialogDismissListener and submit
 * to MessageSendClickListener, which receives the report text field and the dialog. Any exception
 * while building the dialog is logged, and no dialog appears.
 */
package app.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.R;

public class ReportClickListener implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public ReportClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(chatActivity);
            LayoutInflater inflater = chatActivity.getLayoutInflater();
            // The layout is inflated with a null parent because setView supplies the dialog's
            // container.
            View view = inflater.inflate(R.layout.report_shout_dialog, null);
            EditText reportEditText = view.findViewById(R.id.report_message);
            TextView txt = view.findViewById(com.chartboost.sdk.R.id.message);
            TextView tvCancle = view.findViewById(R.id.cancle);
            TextView tvSubmit = view.findViewById(R.id.submit);

            builder.setView(view);
            AlertDialog dialog = builder.create();
            // Back presses and outside taps cannot close the dialog, so closing it depends on the
            // cancel and submit handlers.
            dialog.setCancelable(false);

            tvCancle.setOnClickListener(
                    new ChatMessageDialogDismissListener(chatActivity, dialog)
            );

            // The chat activity is passed twice, once for each of the two constructor parameters.
            tvSubmit.setOnClickListener(
                    new MessageSendClickListener(
                            chatActivity, reportEditText, dialog, chatActivity)
            );

            // show report dialog
            dialog.show();

        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
    }
}
