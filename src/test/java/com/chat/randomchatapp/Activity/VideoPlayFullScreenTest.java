/*
 * Tests the full-screen video player, which plays ids from the danceVideos document in
 * fullVideoCollcetion. setUp resets the static localAds and seeds six ids, v1 to v6, before any
 * activity starts. tearDown turns InMobi's test ad off again, because that flag is static and
 * would leak into later tests. The tests cover the first-run policy dialog, stepping through and
 * wrapping the list with interstitials and a rating dialog, timed ads across the lifecycle, the
 * start-chatting button, and a house ad read from the store. start and click idle the main looper
 * after acting, so store reads and player callbacks have finished before assertions.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inmobi.ads.InMobiInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayFullScreenTest {

    @Before
    public void setUp() {
        // localAds is static, so an ad loaded by an earlier test would otherwise be shown without
        // reading the store.
        VideoPlayFullScreen.localAds = null;
        Map<String, Object> videos = new HashMap<>();
        videos.put("video_list", Arrays.asList("v1", "v2", "v3", "v4", "v5", "v6"));
        FirebaseFirestore.getInstance().collection("fullVideoCollcetion").document("danceVideos").set(videos);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        InMobiInterstitial.setTestAdAvailable(false);
    }

    private static VideoPlayFullScreen start(Intent intent) {
        // A null intent is allowed and stands for a normal launch without from_main.
        VideoPlayFullScreen activity = Robolectric.buildActivity(VideoPlayFullScreen.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(VideoPlayFullScreen activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunAcceptingPolicyPlaysFirstVideoAndIsNotAskedAgain() {
        VideoPlayFullScreen first = start(null);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // No video is chosen while the policy dialog is still open.
        assertNull(first.videoId);

        policy.findViewById(R.id.accept).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(policy.isShowing());
        assertEquals("v1", first.videoId);
        assertNotNull(first.youTubePlayer);

        int shown = ShadowDialog.getShownDialogs().size();
        // The second instance shows no new dialog, so the acceptance is remembered across
        // instances, and it starts from v1 again.
        VideoPlayFullScreen second = start(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("v1", second.videoId);
    }

    @Test
    public void nextAndVideoEndMoveOnWithAdAndRatingTurnsAndWrap() {
        InMobiInterstitial.setTestAdAvailable(true);
        VideoPlayFullScreen activity = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_terms).performClick();
        ShadowLooper.idleMainLooper();
        click(activity, R.id.next_btn);
        click(activity, R.id.next_btn);
        assertEquals("v3", activity.videoId);
        // After two taps of next, v3 is playing and the interstitial has loaded but has not been
        // shown.
        assertTrue(activity.interstitialAd.isReady());

        click(activity, R.id.next_btn);
        assertEquals("v4", activity.videoId);
        // The third tap of next, to v4, shows the ad, so it is no longer ready.
        assertFalse(activity.interstitialAd.isReady());

        // A video ending moves on exactly as a tap of next does, here from v4 to v5.
        activity.youTubePlayer.endVideo();
        ShadowLooper.idleMainLooper();
        assertEquals("v5", activity.videoId);
        int shown = ShadowDialog.getShownDialogs().size();

        click(activity, R.id.next_btn);
        assertEquals("v6", activity.videoId);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.user_rating));
        // Moving on to v6 shows exactly one more dialog, the one holding the rating view.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        click(activity, R.id.next_btn);
        // After v6, the last of the six ids, the list wraps to v1 and then continues with v2.
        assertEquals("v1", activity.videoId);
        click(activity, R.id.next_btn);
        assertEquals("v2", activity.videoId);
    }

    @Test
    public void nextTappedBeforeThePlayerIsReadyPlaysThatVideoWithoutError() {
        VideoPlayFullScreen activity = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_terms).performClick();
        // Next is tapped before the looper runs, so the player is not yet ready. The screen must
        // still remember v2 and play it once the player arrives.
        activity.findViewById(R.id.next_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("v2", activity.videoId);
        assertNotNull(activity.youTubePlayer);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No error log with this prefix may appear, so tapping early must not take the path
            // that logs the failure.
            assertFalse(item.msg, item.type == Log.ERROR && item.msg.startsWith("this is error"));
        }
    }

    @Test
    public void timedInterstitialsWaitWhileInBackgroundAndStopWhenDestroyed() {
        InMobiInterstitial.setTestAdAvailable(true);
        // No intent is passed, and the looper is idled once, so the first timed ad has loaded by
        // the next line.
        ActivityController<VideoPlayFullScreen> controller = Robolectric.buildActivity(VideoPlayFullScreen.class).setup();
        VideoPlayFullScreen activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.interstitialAd.isReady());

        controller.pause().stop();
        // Four minutes in the background must not show the loaded ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(activity.interstitialAd.isReady());

        controller.restart().resume();
        // Within one minute of resuming, the timer shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(activity.interstitialAd.isReady());

        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // Next scheduled task time ZERO means nothing is left queued, so destroy has cancelled the
        // ad timer.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void startChattingOpensMainOrGoesBackWhenOpenedFromMain() {
        VideoPlayFullScreen launcher = start(null);
        click(launcher, R.id.start_chatting);
        // From a normal launch the button opens JavaMainActivity and closes this screen.
        assertEquals(JavaMainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        Intent fromMain = new Intent(RuntimeEnvironment.getApplication(), VideoPlayFullScreen.class).putExtra("from_main", true);
        VideoPlayFullScreen opened = start(fromMain);
        click(opened, R.id.start_chatting);
        // When from_main is set the screen only finishes, which returns to the main screen that
        // opened it.
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void storedHouseAdShowsItsImageAndOpensItsUrl() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 PNG in the files directory gives the ad a local media URI that can be
            // decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> ad = new HashMap<>();
        ad.put("adDestinationUrl", "https://example.com/offer");
        ad.put("adMediaUrl", Uri.fromFile(image).toString());
        // adType is stored as a Long because Firestore reads integers back as Long.
        ad.put("adType", 1L);
        FirebaseFirestore.getInstance().collection("LocalAds").document("localADsDocs").set(ad);
        ShadowLooper.idleMainLooper();

        VideoPlayFullScreen activity = start(null);
        ImageView adView = activity.findViewById(R.id.local_ads);
        // The image arrives through real-time asynchronous loading, so the loop sleeps 20 ms and
        // idles up to 100 times, about 2 s, until a BitmapDrawable is set.
        for (int i = 0; i < 100 && !(adView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(adView.getDrawable() instanceof BitmapDrawable);

        adView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Tapping the ad image opens its destination URL with ACTION_VIEW.
        assertEquals(Uri.parse("https://example.com/offer"), opened.getData());
    }
}
