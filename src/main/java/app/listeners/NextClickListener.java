/*
 * Skip button for the full-screen video player; each click asks VideoPlayFullScreen to play the
 * next video in its queue.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

public class NextClickListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;

    public NextClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        VideoPlayFullScreen.playNextVideo(screen);
    }
}
