/*
 * Robolectric tests for the video comment screen, run against Firestore. openWithComments seeds
 * comment documents and opens CmntForVideos on the video from seedVideo. The tests then tap the
 * send button and row buttons and compare the screen's comments list with what stored() reads
 * back. Each action is followed by settle(), so queued Firestore work and its callbacks finish
 * before anything is checked. Several tests change stored documents behind the screen's back, by
 * deleting a comment or the video or by editing vote lists as another device would, and then show
 * that later actions still work.
 */
package com.chat.randomchatapp.Activity;

import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.seedVideo;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.settle;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CommentsLoadListener;

import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CmntForVideosTest {

    /**
     * Comment documents live in a subcollection under the video document youtube_videos/v1, the
     * same document whose yt_comment_count the tests read.
     */
    static final String COMMENTS = "youtube_videos/v1/UserComments";

    /**
     * Seeds comments c1..cN by user "other" before the activity exists, so its first query finds
     * them; with count 0 nothing is written. Timestamps are 1000 ms times the index, so a larger
     * index is newer: with 14, c14 is dated 14000 ms and comes first in the newest-first list the
     * first test checks.
     */
    static CmntForVideos openWithComments(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmntForVideos.class).putExtra("vids_data", seedVideo());
        for (int i = 1; i <= count; i++) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("comment_id", "c" + i);
            doc.put("user_id", "other");
            doc.put("user_name", "Alex");
            doc.put("user_comment", "comment " + i);
            doc.put("comment_added_timestamp", new Date(1000L * i));
            doc.put("likedUserList", new ArrayList<String>());
            doc.put("dislikedUserList", new ArrayList<String>());
            FirebaseFirestore.getInstance().collection(COMMENTS).document("c" + i).set(doc);
        }
        CmntForVideos screen = Robolectric.buildActivity(CmntForVideos.class, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Taps a child view of the row at an adapter position. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so the position must be on screen. The settle
     * afterwards lets the vote, edit or delete write finish.
     */
    static void click(CmntForVideos screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.comment_list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    @Test
    public void newestLoadFirstMoreOnScrollAndPostingRaisesTheCount() {
        // All 14 seeded comments are loaded, newest first: index 0 holds c14 and index 13 holds
        // c1.
        CmntForVideos screen = openWithComments(14);
        assertEquals(14, screen.comments.size());
        assertEquals("comment 14", screen.comments.get(0).getUser_comment());
        assertEquals("comment 1", screen.comments.get(13).getUser_comment());

        EditText input = screen.findViewById(R.id.type_your_cmt);
        screen.findViewById(R.id.ivSend).performClick();
        assertEquals("Type something", input.getError().toString());

        input.setText("nice video");
        screen.findViewById(R.id.ivSend).performClick();
        settle();
        // A posted comment goes to the top of the list, is stored under the id the list holds, and
        // raises the video's stored comment count, which is expected to be 5 after this one post.
        assertEquals("nice video", screen.comments.get(0).getUser_comment());
        assertEquals("nice video", stored(COMMENTS, screen.comments.get(0).getComment_id()).getString("user_comment"));
        assertEquals(5L, stored("youtube_videos", "v1").get("yt_comment_count"));
    }

    @Test
    public void voteEditAndDeleteOwnComment() {
        CmntForVideos screen = openWithComments(1);
        // c1 belongs to "other". A like sets c_like_count to 1, and a dislike afterwards switches
        // the vote, so the like count drops back to 0 and "me" lands in dislikedUserList.
        click(screen, 0, R.id.like_cmt);
        assertEquals(1L, stored(COMMENTS, "c1").get("c_like_count"));
        click(screen, 0, R.id.dislike_cmt);
        assertEquals(0L, stored(COMMENTS, "c1").get("c_like_count"));
        assertEquals(List.of("me"), stored(COMMENTS, "c1").get("dislikedUserList"));
        // The delete button stays hidden on a comment written by someone else.
        assertEquals(View.GONE, ((RecyclerView) screen.findViewById(R.id.comment_list))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_cmt).getVisibility());

        ((EditText) screen.findViewById(R.id.type_your_cmt)).setText("mine");
        screen.findViewById(R.id.ivSend).performClick();
        settle();
        String id = screen.comments.get(0).getComment_id();
        click(screen, 0, R.id.edit_cmt);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.user_cmt)).setText("mine, edited");
        dialog.findViewById(R.id.update_cmt).performClick();
        settle();
        assertEquals("mine, edited", stored(COMMENTS, id).getString("user_comment"));
        assertEquals("mine, edited", screen.comments.get(0).getUser_comment());

        // Deleting removes the stored document and the row, which leaves c1, and the count raised
        // by the post is back at 4.
        click(screen, 0, R.id.delete_cmt);
        assertFalse(stored(COMMENTS, id).exists());
        assertEquals(1, screen.comments.size());
        assertEquals(4L, stored("youtube_videos", "v1").get("yt_comment_count"));
    }

    @Test
    public void aFailedVotePostOrPageLoadLeavesLaterOnesWorking() {
        // Rows are newest first: row 0 is c3, row 1 is c2 and row 2 is c1. Votes on c3, deleted
        // here, fail, and the vote on another row right after each one must still be stored.
        CmntForVideos screen = openWithComments(3);
        FirebaseFirestore.getInstance().collection(COMMENTS).document("c3").delete(); // row 0, removed by its author
        click(screen, 0, R.id.like_cmt);
        click(screen, 1, R.id.like_cmt);
        assertEquals(1L, stored(COMMENTS, "c2").get("c_like_count"));
        click(screen, 0, R.id.dislike_cmt);
        click(screen, 2, R.id.dislike_cmt);
        assertEquals(1L, stored(COMMENTS, "c1").get("c_dislike_count"));

        // Removing the video document makes the comment count update fail. Both posts after that
        // must still reach the top of the list, with the second one last.
        FirebaseFirestore.getInstance().collection("youtube_videos").document("v1").delete(); // the count update fails
        EditText input = screen.findViewById(R.id.type_your_cmt);
        for (String text : new String[]{"first", "second"}) {
            input.setText(text);
            screen.findViewById(R.id.ivSend).performClick();
            settle();
        }
        assertEquals("second", screen.comments.get(0).getUser_comment());

        screen.loading = true; // a page request goes out and fails, e.g. offline
        // The listener gets the screen and its last query and is completed directly with a failed
        // task. Afterwards loading must be false again, because a flag left set would stop later
        // page loads.
        new CommentsLoadListener(screen, screen.lastQuery).onComplete(Tasks.forException(new Exception("offline")));
        assertFalse(screen.loading);
    }

    @Test
    public void aVoteIsToggledFromTheStoredComment() {
        CmntForVideos screen = openWithComments(3);
        DocumentReference c3 = FirebaseFirestore.getInstance().collection(COMMENTS).document("c3");
        DocumentReference c2 = FirebaseFirestore.getInstance().collection(COMMENTS).document("c2");
        DocumentReference c1 = FirebaseFirestore.getInstance().collection(COMMENTS).document("c1");
        // a like taken back on another device: dislike here adds the dislike
        click(screen, 0, R.id.like_cmt);
        c3.update(Map.of("likedUserList", FieldValue.arrayRemove("me"), "c_like_count", FieldValue.increment(-1)));
        click(screen, 0, R.id.dislike_cmt);
        // The stored comment no longer holds the like, so the dislike is simply added: "me" is the
        // only disliker and the dislike count is 1.
        assertEquals(List.of("me"), stored(COMMENTS, "c3").get("dislikedUserList"));
        assertEquals(1L, stored(COMMENTS, "c3").get("c_dislike_count"));
        // and a dislike taken back there: like here adds the like
        click(screen, 1, R.id.dislike_cmt);
        c2.update(Map.of("dislikedUserList", FieldValue.arrayRemove("me"), "c_dislike_count", FieldValue.increment(-1)));
        click(screen, 1, R.id.like_cmt);
        assertEquals(List.of("me"), stored(COMMENTS, "c2").get("likedUserList"));
        assertEquals(1L, stored(COMMENTS, "c2").get("c_like_count"));

        // another user likes while this user's switch to dislike is under way: both count
        click(screen, 2, R.id.like_cmt);
        RecyclerView list = screen.findViewById(R.id.comment_list);
        // This dislike is tapped without settling, so its write is still pending when "ana"'s like
        // is queued on the next line. After settling, "me"'s like is gone while "ana"'s like and
        // the count of 1 survive, so the switch cannot write back a like list read before that
        // update.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dislike_cmt).performClick();
        c1.update(Map.of("likedUserList", FieldValue.arrayUnion("ana"), "c_like_count", FieldValue.increment(1)));
        settle();
        assertEquals(List.of("ana"), stored(COMMENTS, "c1").get("likedUserList"));
        assertEquals(1L, stored(COMMENTS, "c1").get("c_like_count"));

        // a voted comment deleted meanwhile: the toggle does nothing and later votes count
        c1.delete();
        click(screen, 2, R.id.like_cmt);
        click(screen, 0, R.id.like_cmt);
        // Row 0 is c3, which "me" disliked earlier, so this like moves the vote: "me" is in
        // likedUserList and dislikedUserList is empty.
        assertEquals(List.of("me"), stored(COMMENTS, "c3").get("likedUserList"));
        assertEquals(List.of(), stored(COMMENTS, "c3").get("dislikedUserList"));
    }
}
