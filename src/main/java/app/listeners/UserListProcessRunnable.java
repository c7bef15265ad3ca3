/*
 * Scheduled step of the AI message queue that does nothing if a message was already sent.
 * Otherwise it dispatches the first queued AI message at index 0. When the queue is empty, it
 * marks the AI as no longer active.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;

import app.models.ChatMessage;

import java.util.ArrayList;

public class UserListProcessRunnable implements Runnable{

    private final ChatMessageActivity activity;
    private final boolean isMessageSent;
    private final ArrayList aiMessageList;
    private final ArrayList chatMessages;
    /**
     * A one-element array lets this runnable clear the caller's flag in place. Index 0 is read
     * when dispatching and set to false when the queue is empty.
     */
    private final boolean[] isAiAlive;
    private final ArrayList sentMessages;
    private final UserDataModel userData;

    public UserListProcessRunnable(ChatMessageActivity activity, boolean isMessageSent, ArrayList aiMessageList, ArrayList chatMessages, boolean[] isAiAlive, ArrayList sentMessages, UserDataModel userData) {
        this.activity = activity;
        this.isMessageSent = isMessageSent;
        this.aiMessageList = aiMessageList;
        this.chatMessages = chatMessages;
        this.isAiAlive = isAiAlive;
        this.sentMessages = sentMessages;
        this.userData = userData;
    }

    @Override
    public void run() {
        if (!this.isMessageSent) {
            // Send the next queued message, or mark the queue as finished
            if (this.aiMessageList.size()>0) {
                ChatMessageActivity.dispatchAiMessage(this.activity, this.chatMessages, this.isAiAlive[0], this.aiMessageList, this.sentMessages, this.userData, (ChatMessage) this.aiMessageList.get(0), 0);
            } else {
                this.isAiAlive[0] = false;
                // The activity-wide flag is cleared only when this queue's user matches the open
                // chat partner, compared case-insensitively. A queue for another user leaves it
                // untouched.
                if (this.userData.getUserId().equalsIgnoreCase(this.activity.otherUserId)) {
                    this.activity.isAiAlive = false;
                }
            }
        }
        
    }
}
