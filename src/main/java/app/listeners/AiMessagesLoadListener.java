/*
 * Reads a Firestore document whose "ai_response_messages" field holds a JSON array string, and
 * loads each entry into two lists on the chat activity. A failed task leaves both lists untouched,
 * and a missing document is only logged.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.ChatMessage;

public class AiMessagesLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final ChatMessageActivity chatActivity;

    public AiMessagesLoadListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = task.getResult();
            if (documentSnapshot.exists()) {
                try {
                    // Each element must carry "messageContent" and "messageType". A JSONException
                    // ends the loop at that element, so entries parsed before it stay in both
                    // lists.
                    JSONArray jsonArray = new JSONArray(documentSnapshot.getString("ai_response_messages"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // This list gets a normalised copy. For example, {"messageContent":" Hi
                        // There ","messageType":1} adds "hi there" here, and a ChatMessage holding
                        // the raw " Hi There " with type 1 below.
                        chatActivity.sentMessages.add(
                                jsonObject.getString("messageContent").trim().toLowerCase()
                );

                        chatActivity.aiMessageList.add(new ChatMessage(
                                jsonObject.getString("messageContent"),
                                jsonObject.getInt("messageType")
                        ));
                        Log.e("", "gettng ai user messages 834 " + chatActivity.aiMessageList.size());
                    }
                } catch (JSONException e) {
                    Log.e("", "this is exception " + e.getMessage());
                }
            } else {
                Log.e("", "gettng ai user messages 840 doc not exist");
            }

        }
    }
}
