/*
 * Handles a read of a stored user id for the current chat. If a value exists and is some other
 * user's id, AI replies are switched off for this chat. If no value exists, this user's id is
 * written under chatsi / other user's id / this user's key.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserExistListener implements ValueEventListener {
    private final ChatMessageActivity chatActivity;

    public UserExistListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            String valueExisting = snapshot.getValue().toString();
            // The comparison ignores case. A match leaves the AI state unchanged.
            if (!valueExisting.equalsIgnoreCase(chatActivity.session.GetUserId())) {
                chatActivity.isAiAlive = false;
                chatActivity.deactivateAiForUser();
            }
            Log.e("", "Now user exist already " + snapshot + " value " + valueExisting + " user id "
                    + chatActivity.session.GetUserId());
        } else {
            Log.e("", "this new user adding ");
            // The write is not awaited, and its result is not checked.
            chatActivity.database.getReference()
                    .child("chatsi")
                    .child(chatActivity.otherUserId)
                    .child(chatActivity.session.GetUserKey())
                    .setValue(chatActivity.session.GetUserId());
        }
    }

    /**
     * A cancelled read changes nothing, so the AI state stays as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
