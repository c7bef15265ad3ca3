/*
 * Sends a click on the comments screen's back control to the screen's onBackPressed, so it behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CmntForVideos;

public class CmntBackClickListener implements View.OnClickListener {
    public final CmntForVideos commentsScreen;

    public CmntBackClickListener(CmntForVideos videos) {
        this.commentsScreen = videos;
    }

    @Override
    public void onClick(View view) {
        this.commentsScreen.onBackPressed();
    }
}
