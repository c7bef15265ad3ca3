/*
 * Fades out the profile screen's subscription layout and posts HideViewRunnable to run 198 ms
 * later. The view stays in place while the animation starts, and hiding it is left to that
 * runnable.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.R;

public class FadeOutClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public FadeOutClickListener(UserProfileView profileView) {
        this.profileView = profileView;
    }
    @Override
    public void onClick(View v) {
        final UserProfileView profile = profileView;
        final View subsLayout = profile.subsLayout;

        Animation animationFadeOut = AnimationUtils.loadAnimation(
                profile,
                R.anim.fade_out_anim
        );

        // Resetting the animation and clearing any running one on the view makes a repeated tap
        // start the fade from the beginning.
        animationFadeOut.reset();
        subsLayout.clearAnimation();
        subsLayout.startAnimation(animationFadeOut);

        // hiding ui views with delay
        new Handler().postDelayed(
                new HideViewRunnable(profile, subsLayout),
                198
        );

    }
}
