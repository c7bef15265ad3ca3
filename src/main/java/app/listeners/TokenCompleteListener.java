/*
 * Receives the call token from a Firebase task and joins the call channel with it. For an outgoing
 * call it first writes a video_call document keyed by the other user's id, holding the caller's id
 * and name, the channel name, the token and isCalling true; an incoming call skips that write. A
 * failed task only logs its exception and does not join the channel.
 */
package app.listeners;

import android.util.Log;

import app.UserSession;
import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctionsException;

import java.util.HashMap;

public class TokenCompleteListener implements OnCompleteListener<String> {
    public final CallingJavaActivity activity;

    public TokenCompleteListener(CallingJavaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String tokenValue = task.getResult();
            // callToken is set before the write and before joinChannel, and both read it from the
            // activity.
            this.activity.callToken = task.getResult();
            if (!this.activity.isIncomingCall) {
                // Publish the call request so the other side can join the channel
                this.activity.billing = new UserSession(this.activity);
                this.activity.firestore = FirebaseFirestore.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("other_uid", this.activity.billing.getUserId());
                map.put("other_uname", this.activity.billing.getUserName());
                map.put("channel_id", this.activity.channelName);
                map.put("token", this.activity.callToken);
                map.put("isCalling", true);
                // The write is not awaited: joinChannel runs straight after it is issued, whatever
                // its outcome.
                this.activity.firestore.collection("video_call").document(this.activity.otherUserId).set(map);
            }
            CallingJavaActivity.joinChannel(this.activity);
            Log.e("", "token result value " + tokenValue);
            return;
        }
        Exception e = task.getException();
        if (e instanceof FirebaseFunctionsException) {
            ((FirebaseFunctionsException) e).getCode();
            ((FirebaseFunctionsException) e).getDetails();
        }
        Log.e("", "this is error " + e.getMessage(), e);
    }
}
