/*
 * Tests the single-video screen: like and dislike toggling on the youtube_videos document, and the
 * comment panel with its per-comment votes. It also provides settle, seedVideo, stored and tap,
 * which ReplyListActivityTest and other tests import. seedVideo saves the viewer as "me" and
 * writes video v1. The screen then reads counts from that document, and stored reads it back so
 * the tests can check what each tap wrote.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;

import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayScreenTest {

    static void settle() {
        // Six 50 ms steps move the clock 300 ms. Chains of callbacks that post further work each
        // get a later pass to run in.
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static FullVideoModel seedVideo() {
        // Every later vote is recorded under the user id "me" saved here.
        new UserSession(RuntimeEnvironment.getApplication()).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        Map<String, Object> doc = new HashMap<>();
        doc.put("video_id", "v1");
        doc.put("yt_like_count", 2);
        doc.put("yt_dislike_count", 1);
        doc.put("yt_comment_count", 4);
        // Empty voter lists mean the first like or dislike by "me" adds a vote rather than
        // removing one.
        doc.put("likedUserList", new ArrayList<String>());
        doc.put("dislikedUserList", new ArrayList<String>());
        FirebaseFirestore.getInstance().collection("youtube_videos").document("v1").set(doc);
        settle();
        FullVideoModel video = new FullVideoModel();
        // Only video_id is set. The screen is expected to read the counts from the stored
        // document.
        video.video_id = "v1";
        return video;
    }

    static DocumentSnapshot stored(String collection, String id) {
        // getResult is read without waiting, so the get task must already be complete. Callers use
        // this only after a settle.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    @Test
    public void likeThenDislikeTogglesAndCommentsPanelOpensAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScreen.class).putExtra("vids_data", seedVideo());
        VideoPlayScreen screen = Robolectric.buildActivity(VideoPlayScreen.class, intent).setup().get();
        settle();
        TextView like = screen.findViewById(R.id.like_video);
        TextView dislike = screen.findViewById(R.id.dislike_video);
        assertEquals("4", ((TextView) screen.findViewById(R.id.comment_count)).getText().toString());
        assertEquals("Like 2", like.getText().toString());

        like.performClick();
        settle();
        // Firestore returns numbers as Long. Liking raises 2 to 3 and adds "me" to likedUserList.
        assertEquals(3L, stored("youtube_videos", "v1").get("yt_like_count"));
        assertEquals(List.of("me"), stored("youtube_videos", "v1").get("likedUserList"));
        assertEquals("Like 3", like.getText().toString());

        dislike.performClick();
        settle();
        // A dislike while liked moves the vote: likes go from 3 to 2 and dislikes from 1 to 2.
        assertEquals(2L, stored("youtube_videos", "v1").get("yt_like_count"));
        assertEquals(2L, stored("youtube_videos", "v1").get("yt_dislike_count"));
        assertEquals(List.of("me"), stored("youtube_videos", "v1").get("dislikedUserList"));
        assertEquals("Like 2", like.getText().toString());
        assertEquals("Dislike 2", dislike.getText().toString());

        dislike.performClick();
        settle();
        // A second dislike by the same user takes it back, so dislikes go from 2 to 1.
        assertEquals(1L, stored("youtube_videos", "v1").get("yt_dislike_count"));
        assertEquals("Dislike 1", dislike.getText().toString());

        View panel = screen.findViewById(R.id.fragment_cmt_container);
        screen.findViewById(R.id.show_comments).performClick();
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.ivBack).performClick();
        // The panel's back button only hides the panel, and the activity keeps running.
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(!screen.isFinishing());
    }

    static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position); // the panel shows about one row
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    @Test
    public void commentsPanelVotesCountAfterALoggedOutOrFailedOneAndFromTheStoredComment() {
        // Three comments are seeded before the video screen opens, so the panel lists them when
        // shown.
        CmntForVideosTest.openWithComments(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScreen.class).putExtra("vids_data", seedVideo());
        VideoPlayScreen screen = Robolectric.buildActivity(VideoPlayScreen.class, intent).setup().get();
        screen.findViewById(R.id.show_comments).performClick();
        settle();
        RecyclerView list = screen.findViewById(R.id.fragment_cmt_container).findViewById(R.id.comment_list);
        String comments = CmntForVideosTest.COMMENTS;
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        // An empty user id counts as logged out, so these two taps on row 1 must change nothing in
        // the store.
        session.saveUser("", "Sam", "sam.jpg", 25, "English", "Male"); // logged out
        tap(list, 1, R.id.dislike_cmt);
        tap(list, 1, R.id.like_cmt);
        session.saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        // Deleting row 0's document before voting makes both taps on that row fail. The screen
        // must recover so the next vote on row 1 still counts.
        FirebaseFirestore.getInstance().collection(comments).document("c3").delete(); // row 0, removed by its author
        tap(list, 0, R.id.like_cmt);
        tap(list, 0, R.id.dislike_cmt);
        tap(list, 1, R.id.like_cmt);
        // Only the one logged-in like on row 1, comment c2, counted.
        assertEquals(1L, stored(comments, "c2").get("c_like_count"));

        // the like taken back on another device: dislike here adds the dislike
        DocumentReference c2 = FirebaseFirestore.getInstance().collection(comments).document("c2");
        // The like is removed from the document directly, while the panel still holds the old row.
        c2.update(Map.of("likedUserList", FieldValue.arrayRemove("me"), "c_like_count", FieldValue.increment(-1)));
        tap(list, 1, R.id.dislike_cmt);
        // The screen follows the stored lists, not its own copy. With no like stored, the dislike
        // is simply added rather than moved.
        assertEquals(List.of("me"), stored(comments, "c2").get("dislikedUserList"));
        assertEquals(1L, stored(comments, "c2").get("c_dislike_count"));
        // and that dislike taken back there: like here adds the like
        c2.update(Map.of("dislikedUserList", FieldValue.arrayRemove("me"), "c_dislike_count", FieldValue.increment(-1)));
        tap(list, 1, R.id.like_cmt);
        assertEquals(List.of("me"), stored(comments, "c2").get("likedUserList"));
        // Likewise, with the dislike gone from the store, the tap on like adds a fresh like, so
        // the count is back to 1.
        assertEquals(1L, stored(comments, "c2").get("c_like_count"));
    }
}
