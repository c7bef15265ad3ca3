package app.listeners;

import android.view.View;

import android.app.Activity;

public class HideViewRunnable implements Runnable {
    public final Activity profileView;
    public final View target;

    public HideViewRunnable(Activity profileView, View target) {
        this.profileView = profileView;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.setVisibility(View.GONE);
    }
}
