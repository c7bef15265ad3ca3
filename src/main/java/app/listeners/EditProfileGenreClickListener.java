/*
 * Click handler that passes the tapped view itself to EditProfileActivity.genreClick, so one
 * instance can be shared by several views.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.EditProfileActivity;

public class EditProfileGenreClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    public EditProfileGenreClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genreClick(v);
    }
}
