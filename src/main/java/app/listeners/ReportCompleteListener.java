/*
 * Finishes a report request: on success a toast confirms and the chat's more-options layout fades
 * out; a failed write shows nothing and leaves that layout open.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

public class ReportCompleteListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;
    public final FirebaseFirestore firestore;

    public ReportCompleteListener(ChatMessageActivity activity, FirebaseFirestore firestore) {
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Toast.makeText(activity, "User reported", Toast.LENGTH_SHORT).show();
            ChatMessageActivity.fadeOutView(activity, activity.moreLayout);
        }
    }
}
