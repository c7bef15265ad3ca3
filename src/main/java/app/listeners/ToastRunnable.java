/*
 * Shows a message as a long toast using the application context when run, so it can be posted to
 * the main thread as a Runnable.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class ToastRunnable implements Runnable {
    public final CallingJavaActivity activity;
    public final String message;

    public ToastRunnable(CallingJavaActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
