package app.ui.chat;

import android.animation.Animator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;

public class RevealClickListener implements View.OnClickListener{
    public final SubscriptionTabsFragment owner;
    public RevealClickListener(SubscriptionTabsFragment subscriptionTabsFragment) {
        owner = subscriptionTabsFragment;
    }

    @Override
    public void onClick(View v) {
        if (!SubscriptionTabsFragment.popupShown) {
            SubscriptionTabsFragment.popupShown = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // get the center for the clipping circle
                int cx = Math.round(owner.revealAnchor.getX() + owner.revealAnchor.getWidth());
                int cy = Math.round(owner.revealAnchor.getY() + owner.revealAnchor.getHeight());

                // get the final radius for the clipping circle
                float finalRadius = (float) Math.hypot(owner.revealView.getWidth(), owner.revealView.getHeight());
                float initradius = 0;
                Log.e("", "" + cx + "" + cy + " initial radius " + initradius + " final radius " + finalRadius);

                // create the animator for this view (the start radius is zero)
                Animator anim = ViewAnimationUtils.createCircularReveal(owner.revealView, cx, cy, initradius, finalRadius);
                // make the view visible and start the animation
                anim.setDuration(500);
                owner.revealView.setVisibility(View.VISIBLE);
                anim.start();

            } else {
                // set the view to visible without a circular reveal animation below Lollipop
                owner.revealView.setVisibility(View.VISIBLE);
            }
        }
    }
}
