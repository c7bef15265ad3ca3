/*
 * Robolectric tests for the main screen. signUp stores a session for "me", version writes the
 * app_version node in Realtime Database, and open builds JavaMainActivity and drains the main
 * looper. The tests cover routing (no session leads to LoginActivityScreen, need_update leads to
 * UpdateAppActivity) and marking the user online. They also cover the three chat tabs fed from
 * UserData subcollections, the account tab's links, and an incoming call written to video_call/me
 * that opens the call screen.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.UserSession;
import app.ui.chat.ChatTabsFragment;
import app.ui.main.chat.tabs.ChatUserListFragment;

import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JavaMainActivityTest {

    private FirebaseFirestore firestore;

    @Before
    public void setUp() {
        // Both call flags are static and the incoming call test leaves isCallPending true, so
        // every test resets them first.
        JavaMainActivity.isCallScreenOpen = false;
        JavaMainActivity.isCallPending = false;
        firestore = FirebaseFirestore.getInstance();
    }

    private void signUp() {
        new UserSession(RuntimeEnvironment.getApplication()).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
    }

    /**
     * Stores live_version and need_update under app_version and lets the write's callbacks run.
     */
    private void version(long liveVersion, boolean needUpdate) {
        Map<String, Object> node = new HashMap<>();
        node.put("live_version", liveVersion);
        node.put("need_update", needUpdate);
        FirebaseDatabase.getInstance().getReference("app_version").setValue(node);
        ShadowLooper.idleMainLooper();
    }

    private JavaMainActivity open() {
        JavaMainActivity activity = Robolectric.setupActivity(JavaMainActivity.class);
        // Two passes let callbacks queued during setup, and the work they post, run.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Map<String, Object> user(String id, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        user.put("userName", name);
        return user;
    }

    @Test
    public void signedUpUserOpensMainAndIsMarkedOnline() {
        signUp();
        version(25, false);
        open();
        // Opening the main screen with a session writes hasUserOnline true into UserData/me.
        assertEquals(Boolean.TRUE, firestore.collection("UserData").document("me").get().getResult().get("hasUserOnline"));
    }

    @Test
    public void noUserGoesToSignUp() {
        JavaMainActivity activity = open();
        // Without a session the screen hands off to sign-up and closes itself.
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionNeedingUpdateOpensUpdateScreen() {
        signUp();
        // The live_version is the same as in the first test and only need_update differs, so
        // need_update alone turns the launch into the update screen.
        version(25, true);
        JavaMainActivity activity = open();
        assertEquals(UpdateAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatTabsListStoredDocumentsAndTapOpensChat() {
        signUp();
        Map<String, Object> chat = new HashMap<>();
        chat.put("frndUserName", "Ann");
        chat.put("lastMsgContent", "hello");
        chat.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
        // There is one document per subcollection: ChatListData for chats, and blockUsers and
        // UserFriendData for the other tabs. Each tab's first user is checked below.
        firestore.collection("UserData").document("me").collection("ChatListData").document("ann").set(chat);
        firestore.collection("UserData").document("me").collection("UserFriendData").document("ben").set(user("ben", "Ben"));
        firestore.collection("UserData").document("me").collection("blockUsers").document("cid").set(user("cid", "Cid"));
        JavaMainActivity activity = open();

        activity.findViewById(R.id.nav_chats).performClick();
        ShadowLooper.idleMainLooper();
        ChatTabsFragment tabs = (ChatTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("chatList");
        ViewPager pager = tabs.viewPager;
        // ViewPager creates the pages next to the current one, so moving to page 2 makes all three
        // page fragments exist before they are read.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        ChatTabsFragment.ChatsPagerAdapter pages = (ChatTabsFragment.ChatsPagerAdapter) pager.getAdapter();
        // Page 0 lists chats, page 1 blocked users and page 2 friends.
        assertEquals("Ann", ((ChatUserListFragment) pages.fragments.get(0)).adapter.users.get(0).getUserName());
        assertEquals("Cid", ((ChatUserListFragment) pages.fragments.get(1)).adapter.users.get(0).getUserName());
        assertEquals("Ben", ((ChatUserListFragment) pages.fragments.get(2)).adapter.users.get(0).getUserName());

        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        RecyclerView chats = ((ChatUserListFragment) pages.fragments.get(0)).userList;
        // The list is measured and laid out by hand to 480 by 800 so that row 0 is bound and
        // findViewHolderForAdapterPosition returns it.
        chats.measure(0, 0);
        chats.layout(0, 0, 480, 800);
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), started.getComponent().getClassName());
        // The chat document stores no userId, so the "ann" in the extra comes from the document
        // id.
        assertEquals("ann", ((UserDataModel) started.getSerializableExtra("userData")).getUserId());
    }

    @Test
    public void accountTabOpensEditProfileAndPolicyPage() {
        signUp();
        JavaMainActivity activity = open();
        activity.findViewById(R.id.nav_account).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.edit_profile).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The policy intent is then opened in ShowWebUrlActivity, and its title and loaded URL are
        // checked against the string resources.
        activity.findViewById(R.id.privacy_policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        ShowWebUrlActivity page = Robolectric.buildActivity(ShowWebUrlActivity.class, policy).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf((WebView) page.findViewById(R.id.load_web)).getLastLoadedUrl());
    }

    @Test
    public void incomingCallDocumentOpensCallScreen() {
        signUp();
        JavaMainActivity activity = open();
        Map<String, Object> call = new HashMap<>();
        call.put("other_uid", "ann");
        call.put("other_uname", "Ann");
        call.put("channel_id", "channel1");
        call.put("token", "token1");
        call.put("isCalling", true);
        // A call document addressed to "me" with isCalling true starts CallingJavaActivity as an
        // incoming call. It maps token to call_token and other_uid to other_user_id, and it sets
        // isCallPending.
        firestore.collection("video_call").document("me").set(call);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingJavaActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_incommingCall", false));
        assertEquals("channel1", started.getStringExtra("channel_id"));
        assertEquals("token1", started.getStringExtra("call_token"));
        assertEquals("ann", started.getStringExtra("other_user_id"));
        assertTrue(JavaMainActivity.isCallPending);
    }
}
