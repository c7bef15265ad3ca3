/*
 * Tracks the VIP flag for the chat activity from Realtime Database snapshots. While isVipActive is
 * false, it is replaced with the snapshot's is_vip_active value. Once true, later snapshots are
 * not read, so this listener never sets it back to false. Missing snapshots and cancellations
 * change nothing.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VipStatusListener implements ValueEventListener {

    public final ChatMessageActivity chatActivity;

    public VipStatusListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            if (!chatActivity.isVipActive) {
                chatActivity.isVipActive = (Boolean) snapshot.child("is_vip_active").getValue();
            }

            Log.e("", "getting vip snapshot is  " + snapshot);
            Log.e("", "getting vip active value " + chatActivity.isVipActive);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
