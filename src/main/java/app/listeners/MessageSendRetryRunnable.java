/*
 * Delayed step that calls ChatMessageActivity.dispatchAiMessage again for the same message with
 * the index advanced by one. For example, index 2 dispatches with 3. It passes on the lists, AI
 * flag and user data it was built with.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;

import app.models.ChatMessage;

import java.util.ArrayList;

public class MessageSendRetryRunnable implements Runnable{

    private final ChatMessageActivity activity;
    private final ChatMessage message;
    private final ArrayList chatMessages;
    /**
     * This is a primitive copy taken at construction, so later changes to the caller's flag are
     * not seen when the runnable runs.
     */
    private final boolean isAiAlive;
    private final ArrayList aiMessageList;
    private final ArrayList sentMessages;
    private final UserDataModel userData;
    private final int index;

    public MessageSendRetryRunnable(ChatMessageActivity activity, ChatMessage message,
                                    ArrayList chatMessages, boolean isAiAlive, ArrayList aiMessageList, ArrayList sentMessages, UserDataModel userData, int index) {
        this.activity = activity;
        this.message = message;
        this.chatMessages = chatMessages;
        this.isAiAlive = isAiAlive;
        this.aiMessageList = aiMessageList;
        this.sentMessages = sentMessages;
        this.userData = userData;
        this.index = index;
    }

    @Override
    public void run() {
        // Text of zero or one character stops the chain here. A null text throws.
        if (  this.message.text.length()>1){
            ChatMessageActivity.dispatchAiMessage(this.activity, this.chatMessages, this.isAiAlive, this.aiMessageList, this.sentMessages, this.userData, this.message, this.index+1);
        }
    }
}
