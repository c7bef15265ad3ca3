/*
 * Reads the AI reply messages document and parses its new_ai_response_messages string into the
 * static JavaMainActivity.aiMessagesJson.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONObject;

public class MainAiMessagesLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final JavaMainActivity activity;

    public MainAiMessagesLoadListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            if (snapshot.exists()) {
                // If the string is not valid JSON, the constructor throws, the error is logged and
                // aiMessagesJson keeps what it held before. A failed read or a missing document
                // also leaves it unchanged.
                try {
                    JavaMainActivity.aiMessagesJson = new JSONObject(snapshot.getString("new_ai_response_messages"));
                } catch (Exception e) {
                    Log.e("", "This is error " + e.getMessage());
                }
            }
        }
    }
}
