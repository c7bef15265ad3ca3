/*
 * Failure handler for a task started from the free random video call screen; it only logs the
 * exception message and stack trace, changing no state.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;
import com.google.android.gms.tasks.OnFailureListener;

public class FreeCallFailureListener implements OnFailureListener {

    public final FreeRandomVideoCall call;

    public FreeCallFailureListener(FreeRandomVideoCall call) {
        this.call = call;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e.getMessage(), e);
    }
}
