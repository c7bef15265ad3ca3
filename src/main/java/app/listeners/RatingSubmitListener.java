/*
 * Submit button of a rating dialog in the chat screen. Ratings of four stars or more open the
 * store page through ChatMessageActivity.openPlayStore, and lower ones show a thank-you toast. The
 * dialog closes in both cases.
 */
package app.listeners;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import androidx.appcompat.app.AlertDialog;

public class RatingSubmitListener implements View.OnClickListener {
    private final ChatMessageActivity activity;
    private final RatingBar ratingBar;
    private final AlertDialog dialog;

    public RatingSubmitListener(ChatMessageActivity activity, RatingBar ratingBar, AlertDialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cut-off is inclusive, so a rating of 4.0 opens the store while 3.5 gets the toast.
        if (ratingBar.getRating() >= 4) {
            ChatMessageActivity.openPlayStore(activity);
        } else {
            Toast.makeText(activity, "Your rating saved successfully, We improve our app to get more rating, Thank you for rating us."
                    , Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
