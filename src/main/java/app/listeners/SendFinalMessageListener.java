/*
 * Completion handler for writing an AI message to the current user's copy of the chat. It holds
 * everything the follow-up write needs and forwards the finished task to
 * MessageSendCompleteListener.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import app.models.ChatMessage;

import java.util.HashMap;

/**
 * SendFinalMessageListener - Hands an AI message written to my copy on to the other user's copy and both chat lists
 */
public class SendFinalMessageListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;
    public final FirebaseDatabase database;
    public final String messageId;
    public final HashMap<String, Object> messageData;
    public final int type;
    public final FirebaseFirestore firestore;

    public SendFinalMessageListener(ChatMessageActivity activity, FirebaseDatabase database, String messageId, HashMap<String, Object> messageData, int type, FirebaseFirestore firestore) {
        this.activity = activity;
        this.database = database;
        this.messageId = messageId;
        this.messageData = messageData;
        this.type = type;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // otherUserData is read from the activity when the write completes, not when this listener
        // was built, and msgContent must be a String or the cast throws. The same task is passed
        // on, so MessageSendCompleteListener sees this write's success or failure.
        new MessageSendCompleteListener(activity, database, activity.otherUserData, messageId, messageData,
                new ChatMessage((String) messageData.get("msgContent"), type), firestore).onComplete(task);
    }
}
