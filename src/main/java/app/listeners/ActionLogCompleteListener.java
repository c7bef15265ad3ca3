/*
 * Logs, under an empty tag at error level, whether an EditProfileActivity write task succeeded. It
 * takes no other action on the result.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ActionLogCompleteListener implements OnCompleteListener<Void> {
    private final EditProfileActivity activity;

    public ActionLogCompleteListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Prints false for both failure and cancellation.
        Log.e("", "user action logged " + task.isSuccessful());
    }
}
