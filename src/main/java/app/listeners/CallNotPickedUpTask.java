/*
 * Ends an outgoing call when the remote side never connected and the call screen is still open,
 * then shows a toast naming the other user. Incoming calls, connected calls and a closed call
 * screen all leave the call alone.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.chat.randomchatapp.Activity.JavaMainActivity;

public class CallNotPickedUpTask implements Runnable {
    public final CallingJavaActivity activity;

    public CallNotPickedUpTask(CallingJavaActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void run() {
        if (!activity.remoteConnected && !activity.isIncomingCall && JavaMainActivity.isCallScreenOpen) {
            // none picked up up call so end call
            activity.endCall();
            Toast.makeText(activity, activity.secUserName +" not picked up phone", Toast.LENGTH_SHORT).show();
        }
    }
}
