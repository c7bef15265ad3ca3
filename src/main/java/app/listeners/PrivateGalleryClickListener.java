/*
 * Charges gems to open a profile's private gallery. With fewer than 10 gems, the click shows the
 * access and subscription panels with the cost and the current balance. Otherwise 10 gems are
 * taken from the UserSession and ShowPrivateMoments opens with the full profile data.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.chat.randomchatapp.Activity.ShowPrivateMoments;
import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.R;

import app.UserSession;

public class PrivateGalleryClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public PrivateGalleryClickListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        UserSession session = profileView.vipChecker;
        // Example: with 9 gems the panels show and nothing is charged; with 25 gems the balance
        // drops to 15 and the gallery opens. Exactly 10 is enough.
        if (session.getGemCount() < 10L) {
            profileView.privateContentAccess.setVisibility(View.VISIBLE);
            profileView.privateContentCost.setText("You Need 10 ");
            profileView.currentlyOwnGem.setText("Currently you have " + session.getGemCount() + " ");
            profileView.subsLayout.setVisibility(View.VISIBLE);
            profileView.subsLayout.startAnimation(AnimationUtils.loadAnimation(profileView, R.anim.fade_in_anim));
        } else {
            session.setGemCount(session.getGemCount() - 10L);
            Intent intent = new Intent(profileView, ShowPrivateMoments.class);
            intent.putExtra("usr_prof_data", profileView.userData);
            intent.putExtra("is_full_data", true);
            profileView.startActivity(intent);
        }
    }
}
