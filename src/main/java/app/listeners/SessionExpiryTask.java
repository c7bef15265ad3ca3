/*
 * Ends the call when the calling screen reports it as active, showing a toast that the session is
 * over and can be reconnected. A call that is not active is left alone.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class SessionExpiryTask implements Runnable {

    public final CallingJavaActivity activity;

    public SessionExpiryTask(CallingJavaActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void run() {
        if (activity.callActive) {
            Toast.makeText(
                    activity,
                    "Session is over for security check, you can reconnect the call",
                    Toast.LENGTH_SHORT
            ).show();

            activity.endCall();
        }
    }
}
