/*
 * Failure callback for a topic subscription started from ReplyListActivity; it logs the exception
 * message and leaves the screen unchanged.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class TopicSubscribeFailureListener implements OnFailureListener {
    private final ReplyListActivity activity;

    public TopicSubscribeFailureListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", " topic is subscribe failed " + e.getMessage());

    }
}
