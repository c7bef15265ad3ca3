/*
 * Watches the user's call document and opens the call screen for an incoming call. A snapshot
 * starts the screen only when isCalling is true and neither the call screen nor a pending launch
 * is already active. The static isCallPending flag is set before startActivity, and it keeps
 * repeated snapshots from opening the screen twice.
 */
package app.listeners;

import android.content.Intent;

import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public class IncomingCallListener implements EventListener<DocumentSnapshot> {
    private final JavaMainActivity activity;

    public IncomingCallListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        // Boolean.TRUE.equals treats a missing, null or non-boolean isCalling as no call; the
        // error argument is ignored.
        if (snapshot == null || !snapshot.exists() || !Boolean.TRUE.equals(snapshot.get("isCalling"))) {
            return;
        }
        // Example: two updates with isCalling true arrive in a row; the first sets isCallPending,
        // and the second returns here.
        if (JavaMainActivity.isCallScreenOpen || JavaMainActivity.isCallPending) {
            return;
        }
        // the caller's call document (TokenCompleteListener) as the extras the call screen reads
        JavaMainActivity.isCallPending = true;
        Intent intent = new Intent(activity, CallingJavaActivity.class);
        intent.putExtra("is_incommingCall", true);
        intent.putExtra("channel_id", snapshot.getString("channel_id"));
        intent.putExtra("call_token", snapshot.getString("token"));
        intent.putExtra("other_user_id", snapshot.getString("other_uid"));
        activity.startActivity(intent);
    }
}
