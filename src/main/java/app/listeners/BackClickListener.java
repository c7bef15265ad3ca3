/*
 * Click handler that forwards a tap to the subscription screen's back handling, so it behaves like
 * the system back key.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.SubscriptionScreen;

public class BackClickListener implements View.OnClickListener {

    public final SubscriptionScreen screen;

    public BackClickListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.onBackPressed();
    }

}
