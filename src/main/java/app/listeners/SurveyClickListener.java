/*
 * Survey button in the chat screen; every click only shows a toast saying that no survey is
 * available.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

public class SurveyClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public SurveyClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "No survey available right now", Toast.LENGTH_SHORT).show();
    }
}
