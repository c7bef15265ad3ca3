package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

import b.b.k.j;

public class VideoPlayExitListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;
    private final j dialog;

    public VideoPlayExitListener(VideoPlayFullScreen screen, j dialog) {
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
