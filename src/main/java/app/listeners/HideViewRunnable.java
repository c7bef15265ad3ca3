/*
 * Sets the given view to GONE when run, so the hiding can be posted to a Handler and happen later.
 */
package app.listeners;

import android.view.View;

import android.app.Activity;

public class HideViewRunnable implements Runnable {
    public final Activity activity;
    public final View target;

    public HideViewRunnable(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.setVisibility(View.GONE);
    }
}
