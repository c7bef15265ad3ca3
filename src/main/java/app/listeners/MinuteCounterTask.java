/*
 * Adds one to the consumed-minute total read from the billing object and writes it under
 * total_number_of_minute_consumed with a synchronous commit. It then posts itself again on the
 * activity's handler after timeoutMillis, so it repeats until removed from that handler.
 */
package app.listeners;

import app.SessionManager;
import com.chat.randomchatapp.Activity.CallingJavaActivity;

/**
 * Minute counter task for call billing.
 * Increments call minutes periodically during active call.
 */
public class MinuteCounterTask implements Runnable {
    private final CallingJavaActivity callActivity;

    public MinuteCounterTask(CallingJavaActivity activity) {
        this.callActivity = activity;
    }

    @Override
    public void run() {
        long minutesConsumed = callActivity.billing.TotalMinutesConsumed() + 1L;
        SessionManager.editor.putLong("total_number_of_minute_consumed", minutesConsumed);
        SessionManager.editor.commit();
        callActivity.handler.postDelayed(this, callActivity.timeoutMillis);
    }
}
