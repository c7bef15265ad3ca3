/*
 * Opens the chat screen for the profile being viewed, passing the profile's userData as the
 * "userData" extra so the chat starts with that same user.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.UserProfileView;

public class ChatButtonClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public ChatButtonClickListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profileView, ChatMessageActivity.class);
        intent.putExtra("userData", profileView.userData);
        profileView.startActivity(intent);
    }
}
