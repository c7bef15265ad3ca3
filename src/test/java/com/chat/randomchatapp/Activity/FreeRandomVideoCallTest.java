/*
 * Robolectric tests for the free random video call lobby. storeUser writes UserData documents with
 * online, AI and block flags and a last-active time. The tests tap the call button and check which
 * CallingJavaActivity gets started. The first test shows that online, non-AI users other than "me"
 * are called in order of most recent activity and that a fourth tap opens SubscriptionScreen. The
 * second shows that a search which finds no one ends and can be tried again.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.UserSession;

import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FreeRandomVideoCallTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // userIdList is static, so ids collected by an earlier test are cleared here. The session
        // makes "me" the current user.
        FreeRandomVideoCall.userIdList.clear();
        new UserSession(app).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
    }

    private void storeUser(String id, long lastActive, boolean online, boolean ai) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        user.put("userName", "Name " + id);
        user.put("hasUserOnline", online);
        user.put("hasUserAi", ai);
        user.put("restrictNewUser", false);
        user.put("hasUserBlockedBySys", false);
        user.put("userLastActiveTime", new Date(lastActive));
        FirebaseFirestore.getInstance().collection("UserData").document(id).set(user);
    }

    /**
     * Ten passes let callbacks that post further work finish as well.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void lobbyCallsOnlineUsersUntilFreeCallsAreUsedUp() {
        // Every media source reports 120 s of duration with no preparation delay, so media set up
        // by the call screen can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        storeUser("me", 9000, true, false);
        storeUser("bot", 8000, true, true);
        storeUser("away", 7000, false, false);
        storeUser("ann", 6000, true, false);
        storeUser("ben", 5000, true, false);
        storeUser("cid", 4000, true, false);
        idle();
        FreeRandomVideoCall lobby = Robolectric.setupActivity(FreeRandomVideoCall.class);

        List<String> called = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            lobby.findViewById(R.id.make_free_random_call).performClick();
            idle();
            Intent started = shadowOf(lobby).getNextStartedActivity();
            assertEquals(CallingJavaActivity.class.getName(), started.getComponent().getClassName());
            called.add(started.getStringExtra("other_user_id"));
            CallingJavaActivity call = Robolectric.buildActivity(CallingJavaActivity.class, started).setup().get();
            idle();
            assertFalse(call.isFinishing());
            // btn_call is tapped on each started call before the lobby is used again.
            call.findViewById(R.id.btn_call).performClick();
            idle();
        }
        // "me", "bot" (AI) and "away" (offline) are skipped although they are the most recent. The
        // rest are called by falling last-active time: ann at 6000, ben at 5000, cid at 4000.
        assertEquals(Arrays.asList("ann", "ben", "cid"), called);

        // A search with no one left starts nothing, as the next test shows, so the
        // SubscriptionScreen here comes from the three calls already made.
        lobby.findViewById(R.id.make_free_random_call).performClick();
        idle();
        assertEquals(SubscriptionScreen.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchWithNoOneToCallEndsAndCanBeTappedAgain() {
        storeUser("me", 9000, true, false);
        idle();
        FreeRandomVideoCall lobby = Robolectric.setupActivity(FreeRandomVideoCall.class);
        lobby.findViewById(R.id.make_free_random_call).performClick();
        idle();
        // No one but "me" exists, so nothing starts and the searching text and progress bar are
        // hidden again.
        assertNull(shadowOf(lobby).getNextStartedActivity());
        assertEquals(View.GONE, lobby.searchingUserText.getVisibility());
        assertEquals(View.GONE, lobby.progressBar.getVisibility());

        storeUser("ann", 6000, true, false);
        idle();
        // A user added afterwards is found by the next tap.
        lobby.findViewById(R.id.make_free_random_call).performClick();
        idle();
        assertEquals("ann", shadowOf(lobby).getNextStartedActivity().getStringExtra("other_user_id"));
    }
}
