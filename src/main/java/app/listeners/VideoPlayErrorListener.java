/*
 * Failure callback for tasks started by VideoPlayFullScreen; it writes the exception message to
 * the error log and does not change playback.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.google.android.gms.tasks.OnFailureListener;

public class VideoPlayErrorListener implements OnFailureListener {
    private final VideoPlayFullScreen screen;

    public VideoPlayErrorListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {

        Log.e("", "this is error " + e.getMessage());
    }
}
