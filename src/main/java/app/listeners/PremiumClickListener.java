/*
 * Opens the subscription screen from the video player.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.chat.randomchatapp.R;

public class PremiumClickListener implements View.OnClickListener {
    private final VideoPlayFullScreen screen;

    public PremiumClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(screen, SubscriptionScreen.class);
        screen.startActivity(intent);
        // This must follow startActivity to apply to this transition: the incoming screen uses
        // R.anim.nothing and the outgoing one uses R.anim.fade_in_anim.
        screen.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
