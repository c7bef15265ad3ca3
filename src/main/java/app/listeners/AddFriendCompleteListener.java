/*
 * On a successful friend-add task, shows a toast and fades out the chat screen's "more" layout. A
 * failed task does nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AddFriendCompleteListener implements OnCompleteListener<Void> {

    public final ChatMessageActivity activity;

    public AddFriendCompleteListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Added to your friends", Toast.LENGTH_SHORT).show();
            // Calls the activity's static fade helper on its moreLayout.
            ChatMessageActivity.fadeOutView(activity, activity.moreLayout);
        }
    }
}
