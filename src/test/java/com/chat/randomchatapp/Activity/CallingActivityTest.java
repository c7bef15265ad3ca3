/*
 * Tests CallingActivity's ring, answer, toggle and hang-up flow, along with its missed-call
 * timeout. start() builds the activity from a userData extra that holds a UserDataModel named Ann.
 * It keeps the ActivityController so a test can drive the lifecycle, while open() returns only the
 * activity. The tests check that the ringtone plays and the name is shown. They check that
 * answering reveals the key row, that each toggle flips its tint and flag, and that an unanswered
 * call closes after exactly 40 seconds. They also check that answering or hanging up keeps that
 * timeout from firing.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {

    /**
     * Registered before every test, because the ringtone player is created during setup().
     */
    @Before
    public void setUp() {
        // the ringtones play as two-minute sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /**
     * Returns the controller after setup, so a caller can later pause, stop and destroy the same
     * activity.
     */
    private ActivityController<CallingActivity> start() {
        UserDataModel user = new UserDataModel();
        user.setUserName("Ann");
        user.setUserImgList(new ArrayList<>(Collections.singletonList("ann.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallingActivity.class);
        intent.putExtra("userData", user);
        return Robolectric.buildActivity(CallingActivity.class, intent).setup();
    }

    private CallingActivity open() {
        return start().get();
    }

    /**
     * Compares button states by the default colour of their image tint.
     */
    private int tint(CallingActivity activity, int id) {
        return ImageViewCompat.getImageTintList((ImageView) activity.findViewById(id)).getDefaultColor();
    }

    @Test
    public void ringsAnswersTogglesAndHangsUp() {
        CallingActivity activity = open();
        assertTrue(activity.getRingtonePlayer().isPlaying());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.ivCall).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlKeys).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivCall).getVisibility());

        // Each toggle is clicked twice. The tint must change between the two states, and the two
        // clicks leave every flag off again, which the next assertion checks.
        for (int id : new int[]{R.id.ivRecord, R.id.ivSpeaker, R.id.ivBluetooth}) {
            activity.findViewById(id).performClick();
            int first = tint(activity, id);
            activity.findViewById(id).performClick();
            assertNotEquals(first, tint(activity, id));
        }
        assertFalse(activity.getRecording() || activity.getSpeakerOn() || activity.getBluetoothOn());

        activity.findViewById(R.id.ivHangup).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Ticking 39 seconds and then 1 more pins the missed-call deadline at 40 seconds, not earlier
     * or later.
     */
    @Test
    public void unansweredCallClosesAfterFortySeconds() {
        CallingActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("Ann not picking up phone", ShadowToast.getTextOfLatestToast());
    }

    /**
     * One call is answered and the other is hung up and destroyed. Moving 41 seconds past both
     * deadlines must neither finish the answered one nor show any missed-call toast.
     */
    @Test
    public void answeredOrHungUpCallIsNotClosedAsMissed() {
        CallingActivity answered = open();
        answered.findViewById(R.id.ivCall).performClick();
        ActivityController<CallingActivity> hungUp = start();
        hungUp.get().findViewById(R.id.ivHangup).performClick();
        hungUp.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertFalse(answered.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
