/*
 * Exit button of the full-screen player. It clears playbackStatus, then goes back along the back
 * stack when opened from the main activity. Otherwise it starts JavaMainActivity and finishes
 * itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

public class VideoExitClickListener implements View.OnClickListener {

    private final VideoPlayFullScreen screen;

    public VideoExitClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        this.screen.playbackStatus = false;

        if (this.screen.fromMainActivity) {
            this.screen.onBackPressed();
        } else {
            Intent intent = new Intent(this.screen, JavaMainActivity.class);
            this.screen.startActivity(intent);
            this.screen.finish();
        }
    }
}
