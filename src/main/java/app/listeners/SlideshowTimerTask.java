/*
 * Timer callback that hands the slideshow runnable to a Handler, so work triggered on the Timer's
 * background thread runs on the handler's looper thread instead.
 */
package app.listeners;

import android.os.Handler;

import com.chat.randomchatapp.Activity.SubscriptionScreen;

import java.util.TimerTask;

public class SlideshowTimerTask extends TimerTask {

    public final SubscriptionScreen screen;
    public final Handler handler;
    public final Runnable task;

    public SlideshowTimerTask(SubscriptionScreen screen, Handler handler, Runnable task) {
        this.screen = screen;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }

}
