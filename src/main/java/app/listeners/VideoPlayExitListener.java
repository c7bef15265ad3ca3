package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

import androidx.appcompat.app.AlertDialog;

public class VideoPlayExitListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;
    private final AlertDialog dialog;

    public VideoPlayExitListener(VideoPlayFullScreen screen, AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.policyDialogShowing = false;
        dialog.dismiss();
        screen.policyManager.setAccepted(true);
        VideoPlayFullScreen.playNextVideo(screen);
    }
}
