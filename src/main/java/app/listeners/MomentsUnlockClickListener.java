/*
 * Spends gems to open a chat partner's private moments. Below 10 gems it shows the cost panel with
 * the current balance. Otherwise it deducts 10 and opens ShowPrivateMoments with the partner's
 * full profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.ShowPrivateMoments;

import app.UserSession;

public class MomentsUnlockClickListener implements View.OnClickListener {

    private final ChatMessageActivity activity;

    public MomentsUnlockClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, 7 gems shows "Currently you have 7 ". Exactly 10 passes and leaves 0.
        if (this.activity.session.getGemCount() < 10L) {
            this.activity.privateContentAccess.setVisibility(View.VISIBLE);
            this.activity.privateContentCost.setText("You Need 10 ");
            this.activity.currentlyOwnGem.setText(new StringBuilder()
                    .append("Currently you have ")
                    .append(this.activity.session.getGemCount())
                    .append(" ")
                    .toString());
            ChatMessageActivity.fadeInView(this.activity, this.activity.subsLayout);
        } else {
            UserSession session = this.activity.session;
            // The gems are deducted before the new activity starts, so they stay spent even if
            // that screen is closed at once.
            session.setGemCount(session.getGemCount() - 10L);
            Intent intent = new Intent(this.activity, ShowPrivateMoments.class);
            intent.putExtra("usr_prof_data", this.activity.otherUserData);
            intent.putExtra("is_full_data", true);
            this.activity.startActivity(intent);
        }
    }
}
