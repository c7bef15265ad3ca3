/*
 * Shows the profile screen's subscription layout with a fade-in on every click, without checking
 * anything first.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.R;

public class VipContentClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public VipContentClickListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        profileView.subsLayout.setVisibility(View.VISIBLE);
        profileView.subsLayout.startAnimation(AnimationUtils.loadAnimation(profileView, R.anim.fade_in_anim));
    }
}
