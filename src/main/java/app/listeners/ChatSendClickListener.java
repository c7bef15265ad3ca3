/*
 * Sends a typed chat message after a chain of gates: a VIP chat needs a premium user, the money
 * balance must be above zero, and the trimmed text must not be empty. While the stored message
 * allowance is positive, each send lowers that allowance and the message count. It then either
 * removes and blocks the chat if the other user has blocked this one, or starts the AI reply
 * script where needed, puts the message at the top of the local list and writes it to the Realtime
 * Database. Once the allowance is used up, non-premium users see an ad before a refill of 20,
 * premium users get 35, and one unit of money is deducted.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.BlockedNames;
import app.SessionManager;
import app.models.ChatMessage;
import com.chartboost.sdk.Chartboost;
import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.ChatMsgModel;
import com.google.firebase.database.ServerValue;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

/**
 * Click listener for send button in chat message activity.
 * Handles message sending, VIP checks, and message allowance logic.
 */
public class ChatSendClickListener implements View.OnClickListener {
    private final ChatMessageActivity chatActivity;

    public ChatSendClickListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e("", "message send button clicked " + chatActivity.isVipActive);
        
        // For a non-premium user, a VIP chat stops here and shows the VIP subscription panel
        // instead of sending.
        if (chatActivity.isVipActive && !chatActivity.session.IsPremiumUser()) {
            ChatMessageActivity.fadeInView(chatActivity, chatActivity.vipSubsLayout);
            return;
        }
        
        // A balance of zero or less shows the subscription panel. The balance is only deducted in
        // the allowance-exhausted branch at the end.
        if (chatActivity.session.TotalMoneyOfUser() <= 0) {
            ChatMessageActivity.fadeInView(chatActivity, chatActivity.subsLayout);
            return;
        }

        // Input made only of whitespace counts as empty, because the text is trimmed before its
        // length is checked.
        if (chatActivity.userMessageText.getText().toString().trim().length() <= 0) {
            Toast.makeText(chatActivity, "Type something", Toast.LENGTH_SHORT).show();
            return;
        }

        chatActivity.userMessageText.getText().toString().trim().toLowerCase();

        // A missing key reads as 10, so on first use 10 passes the check and 9 goes to
        // returnMsgSent. The else branch further down runs only once the stored value reaches 0.
        if (SessionManager.sharedPreferences.getInt("userTotalMessageSent", 10) > 0) {
            chatActivity.session.returnMsgSent(
                    SessionManager.sharedPreferences.getInt("userTotalMessageSent", 10) - 1);
            Log.e("", " sending messages ");
            // The message count is a separate long counter, and every send that gets past the
            // checks lowers it by one as well.
            chatActivity.session.SetMessageCount(chatActivity.session.GetMessageCount() - 1L);
            
            // If the other user's blocked list holds this user's id, nothing is sent and the chat
            // is removed and blocked. A null list counts as not blocked.
            if (chatActivity.otherUserData.getBlockedUserIds() != null && 
                chatActivity.otherUserData.getBlockedUserIds().contains(chatActivity.session.GetUserId())) {
                chatActivity.removeAndBlockChat();
            } else {
                // First message to an AI-backed user, with nothing sent yet: the pair's
                // messages_list document in Firestore is fetched, and MessagesListFetchListener
                // carries on from there.
                if (chatActivity.otherUserData.isHasUserAi() && 
                    chatActivity.sentMessages.size() == 0 && 
                    chatActivity.sentMessages.size() <= 0) {
                    // The script is marked as started before the fetch, so the else-if branch
                    // below will not also schedule its delayed start.
                    chatActivity.isAiScriptStarted = true;
                    chatActivity.firestore.collection("UserData")
                        .document(chatActivity.session.GetUserId())
                        .collection("messages_list")
                        .document(chatActivity.otherUserData.getUserId())
                        .get()
                        .addOnCompleteListener(new MessagesListFetchListener(chatActivity));
                } else if (chatActivity.otherUserData.isHasUserAi() && !chatActivity.isAiScriptStarted) {
                    // the bot's own script (AiMessagesLoadListener) is loaded: start it as MessageLoadTask starts the shared one
                    chatActivity.isAiScriptStarted = true;
                    // The AI reply routine runs one second later through a Handler, which posts
                    // back to the looper of the thread that created it (here, the click's UI
                    // thread).
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ChatMessageActivity.sendMessageOfAI(chatActivity, chatActivity.chatMessages, chatActivity.isAiAlive,
                                    chatActivity.aiMessageList, chatActivity.sentMessages, chatActivity.otherUserData, chatActivity.currentAiMessage);
                        }
                    }, 1000);
                }
                
                Log.e("", " while sending message this is isalive " + chatActivity.isAiAlive);
                
                if (chatActivity.userMessageText.getText().toString().trim().length() >= 1) {
                    String messageShown = "";
                    // The current epoch milliseconds become the message id. It is the local
                    // de-duplication key and also the child name in the database path.
                    String messageId = "" + System.currentTimeMillis();

                    try {
                        final HashMap<String, Object> messageMap = new HashMap<>();
                        messageMap.put("mUID", chatActivity.session.GetUserId());
                        messageMap.put("messageId", messageId);
                        messageMap.put("msgContent", chatActivity.userMessageText.getText().toString().trim());
                        messageMap.put("msgType", 1);
                        // ServerValue.TIMESTAMP is filled in by the database server when the write
                        // is applied. The local model below uses the device clock instead.
                        messageMap.put("msgTimeStamp", ServerValue.TIMESTAMP);
                        messageMap.put("isAdultMsg", false);

                        boolean isSeen;
                        // The seen status is true only if the AI message list is non-empty and
                        // either the other side is a live AI or the active chat id equals this
                        // user's id. In every other case it is false.
                        if ((chatActivity.otherUserData.isHasUserAi() && chatActivity.isAiAlive) || 
                            (ChatMessageActivity.activeChatUserId != null && 
                             ChatMessageActivity.activeChatUserId.equalsIgnoreCase(chatActivity.session.GetUserId()))) {
                            
                            if (chatActivity.aiMessageList.size() > 0) {
                                messageMap.put("msgSeenStatus", true);
                                isSeen = true;
                            } else {
                                messageMap.put("msgSeenStatus", false);
                                isSeen = false;
                            }
                        } else {
                            messageMap.put("msgSeenStatus", false);
                            isSeen = false;
                        }

                        // The local list is updated only for an id not already present. The
                        // database write below runs either way.
                        if (!chatActivity.messageIds.contains(messageId)) {
                            Log.e("", "seen status " + isSeen + " is user ai " + chatActivity.otherUserData.isHasUserAi());
                            
                            final ChatMsgModel chatMsgModel = new ChatMsgModel(
                                chatActivity.session.GetUserId(),
                                messageId,
                                chatActivity.userMessageText.getText().toString().trim(),
                                1,
                                System.currentTimeMillis(),
                                isSeen,
                                false
                            );
                            
                            // Index 0 holds the newest message. The id list and the message list
                            // are both prepended, so they stay in step.
                            chatActivity.messageIds.add(0, messageId);
                            chatActivity.chatMessages.add(0, chatMsgModel);
                            
                            Log.e("", " time stamp " + chatMsgModel.getMsgTimeStamp());
                            
                            chatActivity.chatAdapter.notifyItemInserted(0);
                            // Every row is rebound, because inserting at 0 shifts each existing
                            // position down by one. The list then scrolls to the newest item.
                            chatActivity.chatAdapter.notifyItemRangeChanged(0, chatActivity.chatMessages.size());
                            chatActivity.messageList.smoothScrollToPosition(0);
                            
                            // The text is captured before the input is cleared, so the completion
                            // listener gets what was sent. It stays empty when the id was already
                            // present.
                            messageShown = chatActivity.userMessageText.getText().toString();
                            chatActivity.userMessageText.setText("");
                        }

                        // The write path is messages / branch from getMessagesBranch / sender id /
                        // receiver id / message id.
                        String reference = BlockedNames.getMessagesBranch(chatActivity);
                        // MessageSendCompleteListener receives the same id and map, plus a type-1
                        // ChatMessage of the shown text, to act once the write finishes.
                        chatActivity.database.getReference("messages")
                            .child(reference)
                            .child(chatActivity.session.GetUserId())
                            .child(chatActivity.otherUserId)
                            .child(messageId)
                            .setValue(messageMap)
                            .addOnCompleteListener(new MessageSendCompleteListener(
                                chatActivity,
                                chatActivity.database,
                                chatActivity.otherUserData,
                                messageId,
                                messageMap,
                                new ChatMessage(messageShown, 1),
                                chatActivity.firestore
                            ));
                    } catch (Exception e) {
                        // Any exception thrown while building the map, updating the list or
                        // starting the write is only logged.
                        Log.e("", "this is error " + e.getMessage());
                    }
                }
            }
        } else {
            // The allowance is used up. Non-premium users see an ad before the refill, and premium
            // users get a larger refill at once.
            if (!chatActivity.session.IsPremiumUser()) {
                Log.e("", "calling show video ads is unity " + UnityAds.isReady() + 
                      " is inmobi " + chatActivity.isInterstitialLoaded + 
                      " and " + chatActivity.inmobiInterstitial.isReady());
                
                if (chatActivity.session.IsPremiumUser()) {
                    chatActivity.session.returnMsgSent(20);
                } else if (UnityAds.isReady()) {
                    UnityAds.show(chatActivity);
                } else if (chatActivity.inmobiInterstitial.isReady()) {
                    chatActivity.inmobiInterstitial.show();
                } else if (!chatActivity.isStartAppAdShown) {
                    StartAppAd.showAd(chatActivity);
                    chatActivity.isStartAppAdShown = true;
                } else {
                    chatActivity.isStartAppAdShown = false;
                    Chartboost.showInterstitial("Game Over");
                }
                
                Toast.makeText(chatActivity, " Just a moment ", Toast.LENGTH_SHORT).show();
                // Six seconds later, 20 is passed to returnMsgSent (the same call that stored the
                // lowered allowance above). The timer does not wait for the ad to close.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chatActivity.session.FilterTypeFor().equalsIgnoreCase("Female")) {
                            chatActivity.session.returnMsgSent(20);
                        } else {
                            chatActivity.session.returnMsgSent(20);
                        }
                    }
                }, 6000);
            } else {
                // Premium users skip ads and have 35 passed to returnMsgSent at once.
                chatActivity.session.returnMsgSent(35);
            }
            
            // One unit of money is taken for every refill, premium or not. A balance that reaches
            // zero then blocks sending at the check near the top.
            chatActivity.session.UpdateUserTotalMoney(chatActivity.session.TotalMoneyOfUser() - 1L);
        }
    }
}
