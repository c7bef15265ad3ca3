/*
 * Turns a Firestore document holding AI replies into chat messages on ChatMessageActivity. On a
 * successful read where the new_ai_response_messages field is present, that field is parsed as one
 * JSON object. Names from activity.msgListNames are then handed to activity.addMessageFromJson one
 * at a time, together with activity.aiMessageIndex, which advances by one per message.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AiResponseLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final ChatMessageActivity activity;

    public AiResponseLoadListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // isSuccessful is tested first, so getResult is read only on a successful task; a null
        // field skips all work.
        if (task.isSuccessful() && task.getResult().getString("new_ai_response_messages") != null) {
            DocumentSnapshot snapshot = task.getResult();
            try {
                JSONObject jsonObject = new JSONObject(snapshot.getString("new_ai_response_messages"));
                ListIterator<String> stringListIterator = activity.msgListNames.listIterator();

                // The loop stops when the names run out or aiMessageIndex reaches the list size;
                // with index 0 and three names the calls use 0, 1 and 2 and leave the index at 3.
                while (stringListIterator.hasNext() && activity.msgListNames.size() > activity.aiMessageIndex) {
                    String msgStringName = stringListIterator.next();
                    activity.addMessageFromJson(jsonObject, msgStringName, activity.aiMessageIndex++);
                    Log.e("", "inside iterator " + activity.aiMessageIndex + " string name " + msgStringName);
                }
            } catch (JSONException e) {
                Log.e("", "this is exception " + e.getMessage());
            }
        }
    }
}
