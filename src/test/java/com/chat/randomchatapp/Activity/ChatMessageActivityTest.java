/*
 * Tests ChatMessageActivity against Firebase Auth, Firestore and the Realtime Database. setUp
 * creates an auth user, saves it to the session and stores its UserData document. Each test seeds
 * data with store() for Firestore and rtdbSet() for the Realtime Database, opens the screen with
 * open(bot), and checks views, fields and stored data through doc() and rtdb(). Messages are kept
 * per device under messages/<device>/<owner>/<peer>/<messageId>, so each side's copy sits under
 * its own device id. Every helper idles the main looper, because Firebase callbacks run only
 * there.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {

    /**
     * OTHER is the chat partner's user id. The two device ids choose which copy of a conversation
     * a message path reaches.
     */
    private static final String OTHER = "other-user";
    private static final String MY_DEVICE = "device-me";
    private static final String OTHER_DEVICE = "device-other";
    /**
     * A two-line bot script in JSON. Each entry is a text message of type 1.
     */
    private static final String BOT_SCRIPT = "[{\"messageContent\":\"hi, nice to meet you\",\"messageType\":1},"
            + "{\"messageContent\":\"what do you like to do?\",\"messageType\":1}]";

    private Application app;
    private String me;
    /**
     * Kept so a test can take the open chat through pause, stop and destroy.
     */
    private ActivityController<ChatMessageActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, MY_DEVICE);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sam@example.com", "secret1");
        // The account creation must complete before getUid() returns the new user's id.
        idle(0);
        me = FirebaseAuth.getInstance().getUid();
        new UserSession(app).saveUser(me, "Sam", "sam.jpg", 25, "English", "Male");
        // A static field that outlives earlier tests, so it starts each test cleared.
        ChatMessageActivity.activeChatUserId = null;
        store("UserData/" + me, user(me, "Sam", MY_DEVICE, false));
    }

    @Test
    public void openingAChatShowsTheUserAndMessagesLiveAndMarksItRead() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        // Seeded as unread, so the test can check that opening the chat clears the flag.
        store("UserData/" + me + "/ChatListData/" + OTHER, map("hasNewMsg", true));
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hello"));
        // The other user's "chatting with" entry names me, and the screen copies this value into
        // activeChatUserId.
        rtdbSet("currChtWithUsrNode/" + OTHER, map("curr_chat_with_uid", me));

        ChatMessageActivity chat = open(false);
        // Written after the screen opened, so it reaches the list only through the live listener.
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m2", message(OTHER, "m2", "are you there?"));
        idle(1);

        assertEquals("Ana", chat.friendNameText.getText().toString());
        // Index 0 holds the newest message.
        assertEquals("are you there?", chat.chatMessages.get(0).getMsgContent());
        assertTrue(chat.messageIds.contains("m1"));
        assertEquals(false, doc("UserData/" + me + "/ChatListData/" + OTHER).get("hasNewMsg"));
        assertEquals(OTHER, rtdb("currChtWithUsrNode/" + me + "/curr_chat_with_uid"));
        assertEquals(me, ChatMessageActivity.activeChatUserId);
    }

    @Test
    public void openedChatListsItsStoredMessagesNewestFirstEachOnce() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        Map<String, Object> older = message(OTHER, "m1", "hello");
        // A timestamp of 1000 ms is far older than the second message's current time, which fixes
        // the expected order.
        older.put("msgTimeStamp", 1000L);
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", older);
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m2", message(OTHER, "m2", "are you there?"));
        ChatMessageActivity chat = open(false);
        // Forces a layout pass, so the RecyclerView creates child rows that can be read back.
        chat.messageList.requestLayout();
        idle(0);

        assertTrue(chat.messageList.getHeight() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat.messageList.getChildCount(); i++) {
            TextView text = chat.messageList.getChildAt(i).findViewById(R.id.message_text);
            // Rows without a message_text view are skipped, so only text bubbles are compared.
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        // Newest first, and each message appears once even though it arrives both through the
        // first load and through the listener.
        assertEquals(Arrays.asList("are you there?", "hello"), rows);
    }

    @Test
    public void sentTextReachesBothCopiesAndBothChatLists() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        ChatMessageActivity chat = open(false);

        chat.userMessageText.setText("hi there");
        chat.sendMessageBtn.performClick();
        idle(1);

        assertEquals("hi there", chat.chatMessages.get(0).getMsgContent());
        String id = chat.chatMessages.get(0).getMessageId();
        // A sent message is written twice, under my device and under the other user's device, with
        // the same message id.
        assertEquals("hi there", rtdb("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/" + id + "/msgContent"));
        assertEquals("hi there", rtdb("messages/" + OTHER_DEVICE + "/" + OTHER + "/" + me + "/" + id + "/msgContent"));
        assertEquals("hi there", doc("UserData/" + me + "/ChatListData/" + OTHER).get("lastMsgContent"));
        assertEquals("hi there", doc("UserData/" + OTHER + "/ChatListData/" + me).get("lastMsgContent"));
    }

    @Test
    public void withTheAllowanceUsedUpTheSubscriptionPanelShowsAndNothingIsSent() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        // A total of zero blocks sending: the subscription panel shows and nothing is written
        // under my chat path.
        new UserSession(app).UpdateUserTotalMoney(0L);
        ChatMessageActivity chat = open(false);

        chat.userMessageText.setText("hi there");
        chat.sendMessageBtn.performClick();
        idle(1);

        assertEquals(View.VISIBLE, chat.subsLayout.getVisibility());
        assertNull(rtdb("messages/" + MY_DEVICE + "/" + me + "/" + OTHER));
    }

    @Test
    public void pickedImageIsUploadedShownAndOpensFullScreen() throws Exception {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        // Storage permissions are granted, so the image button goes straight to picking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatMessageActivity chat = open(false);

        chat.imageMessageBtn.performClick();
        PickedImage.answerPick(chat);
        // Right after picking, the newest message holds a local file path. After the upload
        // completes it is replaced by a URL of type 2.
        assertTrue(new File(chat.chatMessages.get(0).getMsgContent()).isFile());
        idle(1);

        String url = chat.chatMessages.get(0).getMsgContent();
        String id = chat.chatMessages.get(0).getMessageId();
        assertEquals(2, chat.chatMessages.get(0).msgType);
        assertEquals(url, rtdb("messages/" + OTHER_DEVICE + "/" + OTHER + "/" + me + "/" + id + "/msgContent"));
        assertTrue(new File(Uri.parse(url).getPath()).isFile());

        // Tapping the image opens OpenMediaFile with the message URL as media_source.
        chat.messageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_image).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(OpenMediaFile.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("media_source"));
    }

    @Test
    public void otherUsersTypingFlagShowsTypingText() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        ChatMessageActivity chat = open(false);

        // The other user's typing flag is kept per chat partner under Detail_<my id>.
        rtdbSet("userTypInfoData/" + OTHER + "/Detail_" + me, map("is_typing", true));
        idle(0);
        assertEquals(View.VISIBLE, chat.isTypingText.getVisibility());
        assertEquals("typing…", chat.isTypingText.getText().toString());

        rtdbSet("userTypInfoData/" + OTHER + "/Detail_" + me, map("is_typing", false));
        idle(0);
        assertEquals(View.GONE, chat.isTypingText.getVisibility());
    }

    @Test
    public void addingAFriendAndReportingWriteTheirDocuments() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        ChatMessageActivity chat = open(false);

        chat.addFriendBtn.performClick();
        idle(1);
        assertEquals("Ana", doc("UserData/" + me + "/UserFriendData/" + OTHER).get("userName"));

        // The first reason, "spam", is refused with a toast and writes no report. The longer
        // reason is accepted.
        chat.reportBtn.performClick();
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.report_message);
        reason.setText("spam");
        dialog.findViewById(R.id.submit).performClick();
        idle(0);
        assertEquals("Type your message please", ShadowToast.getTextOfLatestToast());
        assertFalse(doc("UserReports/" + OTHER).exists());

        reason.setText("sends spam links");
        dialog.findViewById(R.id.submit).performClick();
        idle(1);
        // The first accepted report sets report_number to 1.
        assertEquals(1L, doc("UserReports/" + OTHER).get("report_number"));
    }

    @Test
    public void clearingRemovesMyCopyOfTheMessages() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hello"));
        ChatMessageActivity chat = open(false);

        // Clearing removes only my copy of the chat. The list empties and the progress view is
        // hidden.
        chat.deleteMessageBtn.performClick();
        idle(1);

        assertNull(rtdb("messages/" + MY_DEVICE + "/" + me + "/" + OTHER));
        assertTrue(chat.chatMessages.isEmpty());
        assertEquals(View.GONE, chat.loadingProgress.getVisibility());
    }

    @Test
    public void blockingRemovesBothChatsWritesBothBlockListsAndCloses() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hello"));
        rtdbSet("messages/" + OTHER_DEVICE + "/" + OTHER + "/" + me + "/m1", message(OTHER, "m1", "hello"));
        store("UserData/" + me + "/ChatListData/" + OTHER, map("hasNewMsg", false));
        store("UserData/" + OTHER + "/ChatListData/" + me, map("hasNewMsg", true));
        ChatMessageActivity chat = open(false);

        // Blocking deletes both message copies and both chat-list entries. It adds each user to
        // the other's blockedUserIds, records me in blockUsers and closes the screen.
        chat.blockBtn.performClick();
        idle(1);

        assertNull(rtdb("messages/" + MY_DEVICE + "/" + me + "/" + OTHER));
        assertNull(rtdb("messages/" + OTHER_DEVICE + "/" + OTHER + "/" + me));
        assertFalse(doc("UserData/" + me + "/ChatListData/" + OTHER).exists());
        assertFalse(doc("UserData/" + OTHER + "/ChatListData/" + me).exists());
        assertEquals(Arrays.asList(me), doc("UserData/" + OTHER).get("blockedUserIds"));
        assertEquals(Arrays.asList(OTHER), doc("UserData/" + me).get("blockedUserIds"));
        assertTrue(doc("UserData/" + me + "/blockUsers/" + OTHER).exists());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void botAnswersASentMessageWithTheNextLineOfItsScript() {
        // The executor drops every AsyncTask it is given, so none of them run in the bot tests.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, true));
        // Bot lines stored under my own document. The first one answers my first message.
        store("UserData/" + me + "/messages_list/" + OTHER,
                map("aiUserMessages", Arrays.asList("hey, who is this?", "where are you from?")));
        ChatMessageActivity chat = open(true);

        chat.userMessageText.setText("hello");
        chat.sendMessageBtn.performClick();
        // Thirty seconds covers the bot's delayed reply.
        idle(30);

        assertEquals("hey, who is this?", chat.chatMessages.get(0).getMsgContent());
        // The reply is credited to the other user and is also written to the other user's copy of
        // the chat.
        assertEquals(OTHER, chat.chatMessages.get(0).getmUID());
        assertEquals("hey, who is this?", rtdb("messages/" + OTHER_DEVICE + "/" + OTHER + "/" + me + "/"
                + chat.chatMessages.get(0).getMessageId() + "/msgContent"));
    }

    @Test
    public void botWithItsOwnStoredScriptAnswersTheFirstMessageWithItsFirstLine() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, true));
        // The bot's own script, read from its UserAI/messages document.
        store("UserData/" + OTHER + "/UserAI/messages", map("ai_response_messages", BOT_SCRIPT));
        ChatMessageActivity chat = open(true);

        chat.userMessageText.setText("hello");
        chat.sendMessageBtn.performClick();
        idle(30);

        assertEquals("hi, nice to meet you", chat.chatMessages.get(0).getMsgContent());
        assertEquals(OTHER, chat.chatMessages.get(0).getmUID());
        // The two script entries are parsed into aiMessageList.
        assertEquals(2, chat.aiMessageList.size());
    }

    @Test
    public void botSkippingAheadOnAShortScriptSendsItsNextLine() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, true));
        store("UserData/" + OTHER + "/UserAI/messages", map("ai_response_messages", BOT_SCRIPT));
        // The chat already holds the script's first line.
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hi, nice to meet you"));
        ChatMessageActivity chat = open(true);
        // privateMsgCount is set equal to privateMsgLimit before sending, and the bot then answers
        // with the script's second line.
        chat.privateMsgCount = chat.privateMsgLimit;

        chat.userMessageText.setText("hello");
        chat.sendMessageBtn.performClick();
        idle(30);

        assertEquals("what do you like to do?", chat.chatMessages.get(0).getMsgContent());
    }

    @Test
    public void botWithNoScriptStoredAnywhereKeepsTheSentMessage() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // A static script left over from earlier tests is cleared, so no script is available
        // anywhere.
        JavaMainActivity.aiMessagesJson = null;
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, true));
        ChatMessageActivity chat = open(true);

        chat.userMessageText.setText("hello");
        chat.sendMessageBtn.performClick();
        idle(30);

        // With no script the bot posts nothing, so my own message stays newest and aiMessageList
        // stays empty.
        assertEquals("hello", chat.chatMessages.get(0).getMsgContent());
        assertTrue(chat.aiMessageList.isEmpty());
    }

    @Test
    public void chatWithAUserWhoseDocumentIsGoneShowsTheGivenUserAndMessages() {
        // No UserData document is stored for OTHER, so the shown name can only come from the
        // intent's UserDataModel.
        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hello"));
        ChatMessageActivity chat = open(false);

        assertEquals("Ana", chat.friendNameText.getText().toString());
        assertTrue(chat.messageIds.contains("m1"));
    }

    @Test
    public void closedChatHearsNoMoreMessagesNorWhomTheOtherUserChatsWith() {
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        ChatMessageActivity chat = open(false);
        // Destroying the screen must detach its listeners.
        controller.pause().stop().destroy();

        rtdbSet("messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/m1", message(OTHER, "m1", "hello"));
        rtdbSet("currChtWithUsrNode/" + OTHER, map("curr_chat_with_uid", me));
        idle(1);

        // Neither the new message nor the other user's "chatting with" entry reaches the closed
        // screen.
        assertFalse(chat.messageIds.contains("m1"));
        assertNull(ChatMessageActivity.activeChatUserId);
    }

    @Test
    public void rateUsDialogWithFourStarsOpensTheStore() {
        ChatMessageActivity chat = openRateUsDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.user_rating)).setRating(4);
        dialog.findViewById(R.id.submit_rating).performClick();

        // A four-star rating starts a view intent for this app's store listing.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.chat.randomchatapp"),
                shadowOf(chat).getNextStartedActivity().getData());
    }

    @Test
    public void rateUsDialogWithFewerStarsThanksTheUser() {
        ChatMessageActivity chat = openRateUsDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.user_rating)).setRating(3);
        dialog.findViewById(R.id.submit_rating).performClick();

        // A three-star rating starts no activity and only shows a thank-you toast.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your rating saved successfully"));
    }

    /** A chat of 21 messages in which the other user reads my last one. */
    private ChatMessageActivity openRateUsDialog() {
        // All 21 messages are mine, then m21 is marked seen after the screen opens. That seen
        // update is what makes the rating dialog appear.
        store("UserData/" + OTHER, user(OTHER, "Ana", OTHER_DEVICE, false));
        String chatPath = "messages/" + MY_DEVICE + "/" + me + "/" + OTHER + "/";
        for (int i = 1; i <= 21; i++) {
            rtdbSet(chatPath + "m" + i, message(me, "m" + i, "message " + i));
        }
        ChatMessageActivity chat = open(false);
        rtdbSet(chatPath + "m21/msgSeenStatus", true);
        idle(0);
        return chat;
    }

    /**
     * The intent's UserDataModel carries only id, name and bot flag. idle(2) lets the screen's
     * startup reads and delayed work finish.
     */
    private ChatMessageActivity open(boolean bot) {
        UserDataModel other = new UserDataModel();
        other.setUserId(OTHER);
        other.setUserName("Ana");
        other.setHasUserAi(bot);
        Intent intent = new Intent(app, ChatMessageActivity.class).putExtra("userData", other);
        controller = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup();
        idle(2);
        return controller.get();
    }

    /**
     * Empty blocked and AI-deactivation lists are stored explicitly. hasUserAi marks the user as a
     * bot.
     */
    private static Map<String, Object> user(String id, String name, String device, boolean bot) {
        Map<String, Object> user = map("userId", id);
        user.put("userName", name);
        user.put("userGender", "Female");
        user.put("userDeviceId", device);
        user.put("userImgList", new ArrayList<>(Arrays.asList(id + ".jpg")));
        user.put("blockedUserIds", new ArrayList<String>());
        user.put("deactivateAiForUsersDevId", new ArrayList<String>());
        user.put("hasUserAi", bot);
        return user;
    }

    private static Map<String, Object> message(String from, String id, String text) {
        Map<String, Object> message = map("mUID", from);
        message.put("messageId", id);
        message.put("msgContent", text);
        message.put("msgType", 1);
        // Every seeded message gets the current time unless a test overrides it.
        message.put("msgTimeStamp", System.currentTimeMillis());
        message.put("isAdultMsg", false);
        message.put("msgSeenStatus", false);
        return message;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Splits the path into alternating collection and document names. For example,
     * UserData/me/ChatListData/other-user becomes collection UserData, document me, collection
     * ChatListData, document other-user. A path with an odd number of segments throws
     * IndexOutOfBoundsException.
     */
    private static void store(String path, Map<String, Object> data) {
        List<String> parts = Arrays.asList(path.split("/"));
        com.google.firebase.firestore.DocumentReference ref =
                FirebaseFirestore.getInstance().collection(parts.get(0)).document(parts.get(1));
        for (int i = 2; i < parts.size(); i += 2) {
            ref = ref.collection(parts.get(i)).document(parts.get(i + 1));
        }
        ref.set(data);
        idle(0);
    }

    private static DocumentSnapshot doc(String path) {
        List<String> parts = Arrays.asList(path.split("/"));
        com.google.firebase.firestore.DocumentReference ref =
                FirebaseFirestore.getInstance().collection(parts.get(0)).document(parts.get(1));
        for (int i = 2; i < parts.size(); i += 2) {
            ref = ref.collection(parts.get(i)).document(parts.get(i + 1));
        }
        // The get completes only while the looper idles, so getResult() is read after idle(0).
        Task<DocumentSnapshot> task = ref.get();
        idle(0);
        return task.getResult();
    }

    private static void rtdbSet(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle(0);
    }

    /**
     * Reads one value through a single-value listener. The one-element array lets the anonymous
     * class hand the value out. The result is null when the path holds nothing.
     */
    private static Object rtdb(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(0);
        return value[0];
    }

    /**
     * Moves the clock forward by the given seconds so delayed posts run, then runs whatever they
     * queued. With 0 it only runs tasks that are already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
