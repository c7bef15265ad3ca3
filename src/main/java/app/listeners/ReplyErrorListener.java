/*
 * Failure callback for reply operations in ReplyListActivity; it writes the exception message to
 * the error log without touching the screen.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ReplyErrorListener implements OnFailureListener {
    private final ReplyListActivity activity;

    public ReplyErrorListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e.getMessage());

    }
}
