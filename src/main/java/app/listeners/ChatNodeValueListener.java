/*
 * Listens to a chat node in the realtime database and copies its curr_chat_with_uid child into a
 * static field of ChatMessageActivity on every change.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * ChatNodeValueListener - Keeps the id of the user the other user is chatting with
 */
public class ChatNodeValueListener implements ValueEventListener {

    public final ChatMessageActivity activity;

    public ChatNodeValueListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The field is static, so every ChatMessageActivity instance shares it; a missing child
        // sets it to null, and a cancelled listener leaves the last value in place.
        ChatMessageActivity.activeChatUserId = snapshot.child("curr_chat_with_uid").getValue(String.class);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
