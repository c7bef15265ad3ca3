/*
 * Listens to the other user's typing flag and shows or hides isTypingText on every change.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * TypingStatusListener - Shows the typing text while the other user types
 */
public class TypingStatusListener implements ValueEventListener {

    public final ChatMessageActivity activity;

    public TypingStatusListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Boolean isTyping = snapshot.child("is_typing").getValue(Boolean.class);
        // A missing child gives null, which hides the text just as false does; only an explicit
        // true shows it.
        activity.isTypingText.setVisibility(isTyping != null && isTyping ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
