/*
 * Exercises CallingJavaActivity video calls between two users through Firestore and UserSession.
 * The caller writes a video_call document keyed by the callee's id, holding other_uid, channel_id
 * and a token. The callee's JavaMainActivity sees it and starts an incoming call screen.
 * JavaMainActivity's static isCallScreenOpen and isCallPending flags are shared by every activity
 * in the test JVM, so they are reset before each test. signIn() swaps the current session, which
 * lets one test play both caller and callee. The tests cover connection, view swapping, ending a
 * call on both sides, the 40-second missed call, refused permissions and how many call minutes
 * UserSession counts.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import app.UserSession;

import com.chat.randomchatapp.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CallingJavaActivityTest {

    private Application app;
    private FirebaseFirestore firestore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        firestore = FirebaseFirestore.getInstance();
        // Static flags outlive earlier tests. If isCallScreenOpen were left true, a new call
        // screen would be treated as a duplicate.
        JavaMainActivity.isCallScreenOpen = false;
        JavaMainActivity.isCallPending = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Granting these lets the call screen go past its permission request; the refusal path is
        // tested separately below.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storeUser("ann", "Ann");
        storeUser("bob", "Bob");
    }

    private void storeUser(String id, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        user.put("userName", name);
        firestore.collection("UserData").document(id).set(user);
    }

    /**
     * Overwrites the saved session, so whoever signed in last is "me" for every screen opened
     * afterwards.
     */
    private void signIn(String id, String name) {
        new UserSession(app).saveUser(id, name, id + ".jpg", 25, "English", "Male");
    }

    /**
     * Runs ready main-looper tasks ten times over, so chains of Firebase callbacks that post
     * further work can finish. It does not advance the clock, so delayed timers such as the
     * 40-second timeout stay pending.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The call document is keyed by the callee's id, so Bob's pending call lives at
     * video_call/bob.
     */
    private DocumentSnapshot callDocument(String calleeId) {
        return firestore.collection("video_call").document(calleeId).get().getResult();
    }

    /**
     * Ann calls Bob: other_user_id names the callee and sec_user_name gives the name to show.
     */
    private CallingJavaActivity callBob() {
        Intent intent = new Intent(app, CallingJavaActivity.class);
        intent.putExtra("other_user_id", "bob");
        intent.putExtra("sec_user_name", "Bob");
        return Robolectric.buildActivity(CallingJavaActivity.class, intent).setup().get();
    }

    @Test
    public void callIsAnsweredConnectedAndEndedOnBothSides() {
        signIn("ann", "Ann");
        CallingJavaActivity annsCall = callBob();
        idle();
        DocumentSnapshot call = callDocument("bob");
        assertEquals("ann", call.getString("other_uid"));
        assertEquals(annsCall.channelName, call.getString("channel_id"));
        // The stored token is built from the channel name, with ":0" appended.
        assertEquals("token:" + annsCall.channelName + ":0", call.getString("token"));

        // Bob's app runs in its own process: his own session and call-screen flag
        JavaMainActivity.isCallScreenOpen = false;
        signIn("bob", "Bob");
        // Signed in as Bob, the main screen finds the video_call/bob document and starts an
        // activity, which the next lines launch as Bob's call screen.
        JavaMainActivity bobsApp = Robolectric.setupActivity(JavaMainActivity.class);
        idle();
        CallingJavaActivity bobsCall = Robolectric.buildActivity(CallingJavaActivity.class,
                shadowOf(bobsApp).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(bobsCall.isIncomingCall);
        assertEquals("Ann", bobsCall.userNameText.getText().toString());

        // Bob accepts, and both screens then hold a remote canvas, which shows the channel was
        // joined on each side.
        bobsCall.findViewById(R.id.connect_call).performClick();
        idle();
        assertNotNull(annsCall.remoteCanvas);
        assertNotNull(bobsCall.remoteCanvas);

        // swapping the views keeps the screen counted as open: no second call screen opens
        annsCall.findViewById(R.id.local_video_view_container).performClick();
        // After the swap, Ann's local video view sits inside the remote container.
        assertEquals(annsCall.remoteVideoContainer, annsCall.localCanvas.view.getParent());
        assertTrue(callBob().isFinishing());

        // Hanging up on one side finishes both screens and deletes the call document.
        annsCall.findViewById(R.id.btn_call).performClick();
        idle();
        assertTrue(annsCall.isFinishing());
        assertTrue(bobsCall.isFinishing());
        assertFalse(callDocument("bob").exists());
    }

    @Test
    public void unansweredCallEndsAfterFortySeconds() {
        signIn("ann", "Ann");
        CallingJavaActivity annsCall = callBob();
        idle();
        assertTrue(callDocument("bob").exists());

        // The unanswered-call timer fires at 40 seconds. The following idle lets its Firestore
        // delete and toast complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        idle();
        assertTrue(annsCall.isFinishing());
        assertEquals("Bob not picked up phone", ShadowToast.getTextOfLatestToast());
        assertFalse(callDocument("bob").exists());

        // Three more minutes after the missed call must add no consumed minutes, so no minute
        // counter is left running.
        long consumed = new UserSession(app).getConsumedMinutes();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(consumed, new UserSession(app).getConsumedMinutes());

        // a call screen whose permission request is refused closes and counts no minutes either
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // Reset again so the new screen is not rejected as a second open call screen.
        JavaMainActivity.isCallScreenOpen = false;
        Intent intent = new Intent(app, CallingJavaActivity.class).putExtra("other_user_id", "bob");
        ActivityController<CallingJavaActivity> refused = Robolectric.buildActivity(CallingJavaActivity.class, intent).setup();
        // Kept before destroy, so the player's final state can still be checked after the activity
        // is gone.
        MediaPlayer ringingTone = refused.get().ringtonePlayer;
        // Request code 22 with results {0, -1, 0} grants the first and third permissions and
        // denies the second, since 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        refused.get().onRequestPermissionsResult(22, CallingJavaActivity.PERMISSIONS, new int[] {0, -1, 0});
        assertTrue(refused.get().isFinishing());
        refused.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringingTone).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(consumed, new UserSession(app).getConsumedMinutes());
    }

    /**
     * Bob declines an incoming call. Across three further minutes exactly one minute is added, not
     * one per minute elapsed.
     */
    @Test
    public void declinedIncomingCallCountsItsMinuteOnce() {
        signIn("bob", "Bob");
        // The incoming intent carries its own channel and token, so no video_call document is
        // needed.
        Intent intent = new Intent(app, CallingJavaActivity.class).putExtra("is_incommingCall", true)
                .putExtra("other_user_id", "ann").putExtra("channel_id", "room").putExtra("call_token", "token:room:0");
        ActivityController<CallingJavaActivity> bobsCall = Robolectric.buildActivity(CallingJavaActivity.class, intent).setup();
        idle();
        long consumed = new UserSession(app).getConsumedMinutes();
        bobsCall.get().findViewById(R.id.dis_connect_call).performClick();
        assertTrue(bobsCall.get().isFinishing());
        bobsCall.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(consumed + 1, new UserSession(app).getConsumedMinutes());
    }
}
