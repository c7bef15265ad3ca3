package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CmntForVideos;

import b.b.k.j;

public class DialogDismissClickListener implements View.OnClickListener {
    private final CmntForVideos videos;
    private final j dialog;

    public DialogDismissClickListener(CmntForVideos videos, j dialog) {
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
