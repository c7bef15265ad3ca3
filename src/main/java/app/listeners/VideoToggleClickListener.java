/*
 * Toggles the video screen's comment panel on each click by flipping commentsVisible. Showing
 * slides the container in with the push-up animation; hiding is left to the screen's hideComments.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.chat.randomchatapp.R;

public class VideoToggleClickListener implements View.OnClickListener {
    public final VideoPlayScreen playScreen;

    public VideoToggleClickListener(VideoPlayScreen screen) {
        this.playScreen = screen;
    }

    @Override
    public void onClick(View view) {
        boolean visible = !this.playScreen.commentsVisible;
        this.playScreen.commentsVisible = visible;
        VideoPlayScreen videoPlayScreen = this.playScreen;
        if (visible) {
            // The no-op listener makes the container clickable, so taps on the open panel do not
            // pass to views beneath it.
            videoPlayScreen.commentContainer.setOnClickListener(new VideoNoOpClickListener(this.playScreen));
            Animation animation = AnimationUtils.loadAnimation(this.playScreen, R.anim.push_up_anim);
            animation.reset();
            this.playScreen.commentContainer.setVisibility(View.VISIBLE);
            // Any running animation is cleared before the push-up animation starts again from its
            // reset state.
            this.playScreen.commentContainer.clearAnimation();
            this.playScreen.commentContainer.startAnimation(animation);
            return;
        }
        videoPlayScreen.hideComments();
    }
}
