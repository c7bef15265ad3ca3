/*
 * Fills the AI reply queue and starts it. It walks sentMessages, drops blank entries in place, and
 * appends each remaining entry to aiMessageList as a type-1 ChatMessage. It then calls
 * sendMessageOfAI with the activity's shared chat state.
 */
package app.listeners;

import android.util.Log;

import app.models.ChatMessage;
import com.chat.randomchatapp.Activity.ChatMessageActivity;

import java.util.ListIterator;

/**
 * Message load task for AI chat.
 * Parses sent messages and converts them to ChatMessage objects for AI processing.
 */
public class MessageLoadTask implements Runnable {
    private final ChatMessageActivity chatActivity;

    public MessageLoadTask(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void run() {
        Log.e("", "message list size is " + chatActivity.sentMessages.size());
        
        ListIterator<String> iterator = chatActivity.sentMessages.listIterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            // Entries that are blank after trimming are removed. The others are queued untrimmed.
            if (s.trim().length() > 0) {
                if (chatActivity.sentMessages.contains(s)) {
                    chatActivity.aiMessageList.add(
                        new ChatMessage(s, 1)
                    );
                    Log.e("", "inside iterator " + chatActivity.aiMessageIndex + " string name " + s);
                }
            } else {
                // Removal goes through the iterator, because removing via the list during this
                // loop would break the iteration for standard Java lists.
                iterator.remove();
            }
        }
        
        for (int i = 0; i < chatActivity.sentMessages.size(); i++) {
            Log.e("", "this is message " + chatActivity.sentMessages.get(i));
        }
        
        // This runs after the loop, so the AI routine sees the cleaned sentMessages and the filled
        // aiMessageList.
        ChatMessageActivity.sendMessageOfAI(
            chatActivity,
            chatActivity.chatMessages,
            chatActivity.isAiAlive,
            chatActivity.aiMessageList,
            chatActivity.sentMessages,
            chatActivity.otherUserData,
            chatActivity.currentAiMessage
        );
    }
}
