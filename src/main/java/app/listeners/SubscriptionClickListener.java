/*
 * Click handler that opens SubscriptionScreen on top of FreeRandomVideoCall without finishing it,
 * so back returns to the call screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;
import com.chat.randomchatapp.Activity.SubscriptionScreen;

public class SubscriptionClickListener implements View.OnClickListener {

    private final FreeRandomVideoCall call;

    public SubscriptionClickListener(FreeRandomVideoCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.call, SubscriptionScreen.class);
        this.call.startActivity(intent);
    }
}
