/*
 * Ends an incoming call that never connected on the calling screen, then stops the ringtone
 * whether or not the call was ended.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class CallEndCheckTask implements Runnable {

    public final CallingJavaActivity activity;

    public CallEndCheckTask(CallingJavaActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void run() {
        if (!activity.remoteConnected && activity.isIncomingCall) {
            // none picked up up call so end call
            activity.endCall();
        }
        // This runs on both paths, so the ringtone also stops when the remote side had already
        // connected.
        CallingJavaActivity.stopRingtone(activity);

    }
}
