/*
 * Answers an incoming call: marks the remote side connected, joins the call channel through
 * CallingJavaActivity, then silences the ringtone.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class CallAnswerClickListener implements View.OnClickListener {
    public final CallingJavaActivity activity;

    public CallAnswerClickListener(CallingJavaActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void onClick(View v) {
        // Set before joinChannel runs, so the flag is already true during that call.
        activity.remoteConnected = true ;
        CallingJavaActivity.joinChannel(activity);
        CallingJavaActivity.stopRingtone(activity);

    }
}
