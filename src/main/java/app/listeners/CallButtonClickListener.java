/*
 * Routes a tap on the chat screen's call button according to the chat partner's profile, the
 * user's subscription and the platinum card. It reads otherUserData and session from the owning
 * ChatMessageActivity, so the activity must set them before a click can start anything.
 * Non-subscribers go to the subscription screen. Subscribers calling an AI-backed profile need the
 * platinum_card preference and otherwise go to the platinum purchase screen. Any other profile
 * opens the calling screen directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.CallingActivity;
import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.PlatinumCardPurchase;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

import app.UserSession;

public class CallButtonClickListener implements View.OnClickListener {

    private final ChatMessageActivity activity;

    public CallButtonClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // otherUserData stays null until the partner's profile has loaded, and a click before then
        // only shows a short toast.
        if (this.activity.otherUserData != null) {
            // The subscription check comes first, so a non-subscriber is sent to subscribe even
            // for an AI profile and never reaches the platinum purchase screen.
            if (!this.activity.session.isSubscribed()) {
                Intent intent = new Intent(this.activity, SubscriptionScreen.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(
                        R.anim.da_item_anim_fall_down,
                        R.anim.nothing
                );
            } else {
                if (this.activity.otherUserData.isHasUserAi()) {
                    // AI calls require the platinum card
                    if (UserSession.preferences.getBoolean("platinum_card", false)) {
                        // The call-attempt flag is set on the AI branch only, just before
                        // CallingActivity starts.
                        this.activity.isCallAttempted = true;
                        Intent intent = new Intent(this.activity, CallingActivity.class);
                        intent.putExtra("userData", this.activity.otherUserData);
                        this.activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(this.activity, PlatinumCardPurchase.class);
                        this.activity.startActivity(intent);
                        this.activity.overridePendingTransition(
                                R.anim.da_item_anim_fall_down,
                                R.anim.nothing
                        );
                    }
                } else {
                    // Besides the whole model, the partner's id and name go in as separate extras
                    // for CallingJavaActivity to read.
                    Intent intent = new Intent(this.activity, CallingJavaActivity.class);
                    intent.putExtra("userData", this.activity.otherUserData);
                    intent.putExtra("other_user_id", this.activity.otherUserData.getUserId());
                    intent.putExtra("sec_user_name", this.activity.otherUserData.getUserName());
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(
                            R.anim.da_item_anim_fall_down,
                            R.anim.nothing
                    );
                }
            }
        } else {
            Toast.makeText(this.activity, "Waite a moment", Toast.LENGTH_SHORT).show();
        }
    }
}
