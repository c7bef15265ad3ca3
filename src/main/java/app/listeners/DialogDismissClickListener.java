/*
 * Click handler for the comment screen that closes the AlertDialog given at construction and
 * leaves the CmntForVideos screen open.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CmntForVideos;

import androidx.appcompat.app.AlertDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    private final CmntForVideos videos;
    private final AlertDialog dialog;

    public DialogDismissClickListener(CmntForVideos videos, AlertDialog dialog) {
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
