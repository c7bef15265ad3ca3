/*
 * Accept button of the policy dialog in the video player. It clears the screen's pending-check
 * flag, closes the dialog, stores is_user_accept_policy as true and then plays the next video.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

import androidx.appcompat.app.AlertDialog;
import app.UserSession;

public class VideoPlayAcceptListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;
    private final AlertDialog dialog;

    public VideoPlayAcceptListener(VideoPlayFullScreen screen, AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.checkPolicyAccepted = false;
        dialog.dismiss();
        // The flag is saved through the shared UserSession editor before playback starts.
        UserSession.editor.putBoolean("is_user_accept_policy", true).commit();
        VideoPlayFullScreen.playNextVideo(screen);
    }
}
