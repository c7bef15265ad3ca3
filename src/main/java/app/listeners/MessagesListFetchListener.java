/*
 * Completion handler for fetching a chat's stored AI message list. The result decides between
 * resuming from that list and starting fresh through initAiMessages.
 */
package app.listeners;

import android.os.Handler;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

/**
 * MessagesListFetchListener - Loads the saved AI script of this chat, or builds a new one
 */
public class MessagesListFetchListener implements OnCompleteListener<DocumentSnapshot> {

    public final ChatMessageActivity activity;

    public MessagesListFetchListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // The first branch is taken only when the read succeeded and aiUserMessages exists; a
        // failed read also falls through to initAiMessages.
        if (task.isSuccessful() && task.getResult().get("aiUserMessages") != null) {
            activity.sentMessages.addAll((ArrayList<String>) task.getResult().get("aiUserMessages"));
            // The stored messages are appended to sentMessages first, and then MessageLoadTask is
            // posted to run one second later on this thread's Looper.
            new Handler().postDelayed(new MessageLoadTask(activity), 1000);
        } else {
            ChatMessageActivity.initAiMessages(activity);
        }
    }
}
