package app.listeners;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;

import app.models.ChatMessage;

import java.util.ArrayList;

public class UserListProcessRunnable implements Runnable{

    private final ChatMessageActivity activity;
    private final boolean loaded;
    private final ArrayList users;
    private final ArrayList nextList;
    private final boolean[] flags;
    private final ArrayList otherList;
    private final UserDataModel user;

    public UserListProcessRunnable(ChatMessageActivity activity, boolean loaded, ArrayList users, ArrayList nextList, boolean[] flags, ArrayList otherList, UserDataModel user) {
        this.activity = activity;
        this.loaded = loaded;
        this.users = users;
        this.nextList = nextList;
        this.flags = flags;
        this.otherList = otherList;
        this.user = user;
    }

    @Override
    public void run() {
        if (!this.loaded) {
            // Send the next queued message, or mark the queue as finished
            if (this.users.size()>0) {
                ChatMessageActivity.dispatchAiMessage(this.activity, this.nextList, this.flags[0], this.users, this.otherList, this.user, (ChatMessage) this.users.get(0), 0);
            } else {
                this.flags[0] = false;
                if (this.user.getUserId().equalsIgnoreCase(this.activity.otherUserId)) {
                    this.activity.isAiAlive = false;
                }
            }
        }
        
    }
}
