/*
 * Continues sending a message once a first write finishes. On success it writes the same message
 * map to the Realtime Database under the other participant's device and user ids. It then updates
 * the chat-list summaries of both participants in Firestore. Each stage starts only if the stage
 * before it succeeded, and a failed first or second stage ends the chain with no log or retry. The
 * activity supplies the session user and the Application, while model describes the other
 * participant.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import app.models.ChatMessage;
import common.util.AppUtils;

import java.util.HashMap;

public class MessageSendCompleteListener implements OnCompleteListener<Void> {

    private final ChatMessageActivity activity;
    private final FirebaseDatabase database;
    private final UserDataModel model;
    private final String messageId;
    /**
     * This raw map is written unchanged as the Realtime Database value of the message.
     */
    private final HashMap messageData;
    private final ChatMessage message;
    private final FirebaseFirestore firestore;

    public MessageSendCompleteListener(ChatMessageActivity activity,
                                       FirebaseDatabase database,
                                       UserDataModel model,
                                       String messageId,
                                       HashMap messageData,
                                       ChatMessage message,
                                       FirebaseFirestore firestore) {
        this.activity = activity;
        this.database = database;
        this.model = model;
        this.messageId = messageId;
        this.messageData = messageData;
        this.message = message;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // If the first write failed, nothing further happens.
        if (task.isSuccessful()) {
            // The path is messages/{model device id}/{model user id}/{session user id}/{message
            // id}. setValue replaces anything at that id, so sending again with the same id
            // overwrites instead of duplicating.
            database.getReference("messages")
                    .child(this.model.getUserDeviceId())
                    .child(this.model.getUserId())
                    .child(this.activity.session.getUserId())
                    .child(this.messageId)
                    .setValue(this.messageData)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task1) {
                            if (task1.isSuccessful()) {
                                try {
                                    // Chat summary for both participants, written in one batch
                                    HashMap<String, Object> eachUserChatData = new HashMap<>();
                                    eachUserChatData.put("hasNewMsg", true);
                                    eachUserChatData.put("lastMsgType", message.type);
                                    eachUserChatData.put("lastMsgSentUserId", model.getUserId());
                                    eachUserChatData.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
                                    // trim() drops surrounding whitespace from the preview. A null
                                    // message text throws here, and the catch below handles it.
                                    eachUserChatData.put("lastMsgContent", message.text.trim());
                                    // If the image list is empty, this throws
                                    // IndexOutOfBoundsException. The catch below logs it, and
                                    // neither summary is written even though the Realtime Database
                                    // copy already exists.
                                    eachUserChatData.put("frndUserImg", model.getUserImgList().get(0));
                                    eachUserChatData.put("frndUserGender", model.getUserGender());
                                    eachUserChatData.put("frndUserName", model.getUserName());
                                    eachUserChatData.put("", model.getUserId());
                                    // Batching both set calls makes the two summaries commit
                                    // together or not at all, so one chat list cannot show the
                                    // message while the other does not.
                                    WriteBatch batch = firestore.batch();
                                    // The first document goes in the session user's chat list,
                                    // keyed by the other user's id, and carries that user's
                                    // gender, name and image. Merge keeps any fields not in the
                                    // map.
                                    batch.set(AppUtils.getChatListRef(activity.getApplication(),activity.session.getUserId()).document(model.getUserId()), eachUserChatData, SetOptions.merge());

                                    // These puts replace the friend fields, so the second document
                                    // describes the session user to the other participant.
                                    eachUserChatData.put("frndUserGender", activity.session.getGender());
                                    eachUserChatData.put("frndUserName", activity.session.getUserName());
                                    eachUserChatData.put("frndUserImg", activity.session.getUserImage());
                                    eachUserChatData.put("", activity.session.getUserId());
                                    // The second document goes in the other user's chat list,
                                    // keyed by the session user's id.
                                    batch.set(AppUtils.getChatListRef(activity.getApplication(),model.getUserId()).document(activity.session.getUserId()), eachUserChatData, SetOptions.merge());
                                    // A failure only logs its cause and a success only logs a
                                    // line, so neither outcome reaches the UI.
                                    batch.commit().addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.e("", " error " + e.getCause());
                                        }
                                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Log.e("", "data write success");
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    Log.e("", " error " + e.getMessage(), e);
                                }
                            }
                        }
                    });
        }
    }
}
