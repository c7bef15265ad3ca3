package app.listeners;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import b.b.k.j;

public class RatingSubmitListener implements View.OnClickListener {
    private final ChatMessageActivity activity;
    private final RatingBar ratingBar;
    private final j dialog;

    public RatingSubmitListener(ChatMessageActivity activity, RatingBar ratingBar, j dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.getRating() >= 4) {
            ChatMessageActivity.openPlayStore(activity);
        } else {
            Toast.makeText(activity, "Your rating saved successfully, We improve our app to get more rating, Thank you for rating us."
                    , Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
