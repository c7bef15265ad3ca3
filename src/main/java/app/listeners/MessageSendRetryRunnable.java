package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;

import app.models.ChatMessage;

import java.util.ArrayList;

public class MessageSendRetryRunnable implements Runnable{

    private final ChatMessageActivity activity;
    private final ChatMessage message;
    private final ArrayList users;
    private final boolean flag;
    private final ArrayList pendingList;
    private final ArrayList otherList;
    private final UserDataModel user;
    private final int index;

    public MessageSendRetryRunnable(ChatMessageActivity activity, ChatMessage message,
                                    ArrayList users, boolean flag, ArrayList pendingList, ArrayList otherList, UserDataModel user, int index) {
        this.activity = activity;
        this.message = message;
        this.users = users;
        this.flag = flag;
        this.pendingList = pendingList;
        this.otherList = otherList;
        this.user = user;
        this.index = index;
    }

    @Override
    public void run() {
        if (  this.message.text.length()>1){
            ChatMessageActivity.dispatchAiMessage(this.activity, this.users, this.flag, this.pendingList, this.otherList, this.user, this.message, this.index+1);
        }
    }
}
