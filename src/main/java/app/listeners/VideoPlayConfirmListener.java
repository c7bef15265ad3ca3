package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

import androidx.appcompat.app.AlertDialog;

public class VideoPlayConfirmListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;
    private final AlertDialog dialog;

    public VideoPlayConfirmListener(VideoPlayFullScreen screen, AlertDialog dialog) {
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
