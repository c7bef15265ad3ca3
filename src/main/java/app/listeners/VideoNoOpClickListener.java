/*
 * Ignores clicks. Attaching it makes the comment container clickable, so taps on it are consumed
 * instead of reaching views beneath it.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayScreen;

public class VideoNoOpClickListener implements View.OnClickListener {
    public final VideoPlayScreen playScreen;

    public VideoNoOpClickListener(VideoPlayScreen screen) {
        this.playScreen = screen;
    }

    @Override
    public void onClick(View view) {
    }
}
