/*
 * Click handler that finishes the ShowPrivateMoments activity it was given, returning to the
 * activity beneath it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ShowPrivateMoments;

public class FinishClickListener implements View.OnClickListener {
    private final ShowPrivateMoments activity;

    public FinishClickListener(ShowPrivateMoments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
