package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.UserProfileView;

public class HideViewRunnable implements Runnable {
    public final UserProfileView profileView;
    public final View target;

    public HideViewRunnable(UserProfileView profileView, View target) {
        this.profileView = profileView;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.setVisibility(View.GONE);
    }
}
