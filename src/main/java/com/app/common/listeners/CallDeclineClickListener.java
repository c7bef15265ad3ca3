/*
 * Click handler for the decline button on the incoming call screen; it ends the call through
 * CallingJavaActivity.finishCall, passing the activity it was built with.
 */
package com.app.common.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class CallDeclineClickListener implements View.OnClickListener {
    public final CallingJavaActivity activity;

    public CallDeclineClickListener(CallingJavaActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void onClick(View v) {
        // Decline the incoming call
        CallingJavaActivity.finishCall(activity);
    }
}
