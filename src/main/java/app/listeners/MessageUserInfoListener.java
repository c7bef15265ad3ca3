/*
 * Listens to this chat's user info and sets the visibility of premiumAnimation from the
 * isPremiumShow child on every change.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * MessageUserInfoListener - Shows the premium button while isPremiumShow is set for this chat
 */
public class MessageUserInfoListener implements ValueEventListener {

    public final ChatMessageActivity activity;

    public MessageUserInfoListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Boolean isPremiumShow = snapshot.child("isPremiumShow").getValue(Boolean.class);
        // A missing child gives null, and then the visibility is left as it was instead of being
        // hidden; true shows the animation and false removes it from the layout.
        if (isPremiumShow != null) {
            activity.premiumAnimation.setVisibility(isPremiumShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
