/*
 * Forwards a click to the reply list activity's onBackPressed, so this button behaves like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ReplyListActivity;

public class BackClickListener2 implements View.OnClickListener {

    public final ReplyListActivity replyActivity;

    public BackClickListener2(ReplyListActivity replyActivity) {
        this.replyActivity = replyActivity;
    }

    @Override
    public void onClick(View v) {
        replyActivity.onBackPressed();

    }
}
