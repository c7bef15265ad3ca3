/*
 * Writes the chat's sentMessages list to Firestore when run, as the "aiUserMessages" field of the
 * current user's messages_list entry for the other user; an empty list writes nothing.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;

import java.util.HashMap;

/**
 * AiMessagesSaveTask - Saves the AI user messages of the chat to Firestore
 */
public class AiMessagesSaveTask implements Runnable {
    public final ChatMessageActivity activity;

    public AiMessagesSaveTask(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.sentMessages.size() > 0) {

            HashMap<String, Object> aiMessages = new HashMap<>();
            aiMessages.put("aiUserMessages", activity.sentMessages);

            // set() without merge replaces the whole document, and no listener is attached, so the
            // write's result is not observed here.
            activity.firestore.collection("UserData").document(activity.session.getUserId())
                    .collection("messages_list").document(activity.otherUserData.getUserId())
                    .set(aiMessages);

        }
    }
}
