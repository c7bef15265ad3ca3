/*
 * Tests the reply screen for a video comment, reached three ways: from the comment list's reply
 * button, from the comment panel inside VideoPlayScreen, and from an intent naming a comment that
 * does not exist. It borrows openWithComments and click from CmntForVideosTest, and seedVideo,
 * settle and stored from VideoPlayScreenTest. Replies are therefore checked both on screen and in
 * the CmtReplies collection. Every step that touches the store is followed by settle, so the
 * queued callbacks run before the next assertion.
 */
package com.chat.randomchatapp.Activity;

import static com.chat.randomchatapp.Activity.CmntForVideosTest.click;
import static com.chat.randomchatapp.Activity.CmntForVideosTest.openWithComments;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.seedVideo;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.settle;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest {

    @Test
    public void openRepliesPostOneAndDeleteIt() {
        // One seeded comment, so row 0 is the comment whose text the test expects to read as
        // "comment 1".
        CmntForVideos comments = openWithComments(1);
        click(comments, 0, R.id.reply_cmt);
        // The reply screen is built from the exact intent the comment list started, so the test
        // depends on the extras that list puts in it.
        Intent intent = shadowOf(comments).getNextStartedActivity();
        ReplyListActivity screen = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        settle();
        assertEquals("comment 1", ((TextView) screen.findViewById(R.id.parent_comment)).getText().toString());
        // A new comment starts with an empty reply list.
        assertEquals(0, screen.replyList.size());

        ((EditText) screen.findViewById(R.id.type_your_reply)).setText("agreed");
        screen.findViewById(R.id.ivSend).performClick();
        settle();
        // The reply id is read from the screen's list, so the stored document is looked up by the
        // id the screen itself created.
        String id = screen.replyList.get(0).getComment_id();
        // The stored reply must point at both its comment (c1) and the seeded video (v1). These
        // are the ids openWithComments and seedVideo are expected to have written.
        assertEquals("c1", stored("CmtReplies", id).getString("parentCommentId"));
        assertEquals("v1", stored("CmtReplies", id).getString("parentId"));
        // A second instance built from the same intent has no shared state with the first. Seeing
        // the reply there proves it was loaded from the store, not just kept in memory.
        ReplyListActivity reopened = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        settle();
        assertEquals("agreed", reopened.replyList.get(0).getUser_comment());

        RecyclerView list = screen.findViewById(R.id.reply_list);
        // Deleting goes through the first screen's row, and it must remove both the document and
        // the entry in that screen's list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_cmt).performClick();
        settle();
        assertFalse(stored("CmtReplies", id).exists());
        assertEquals(0, screen.replyList.size());
    }

    @Test
    public void replyInTheVideosCommentsPanelOpensThatComment() {
        openWithComments(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScreen.class).putExtra("vids_data", seedVideo());
        VideoPlayScreen video = Robolectric.buildActivity(VideoPlayScreen.class, intent).setup().get();
        video.findViewById(R.id.show_comments).performClick();
        settle();
        // The comment list lives inside the panel container, so it is found through that container
        // rather than directly on the activity.
        RecyclerView list = video.findViewById(R.id.fragment_cmt_container).findViewById(R.id.comment_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply_cmt).performClick();

        // Here the reply screen is opened from the intent the video screen started. The panel must
        // pass along the same comment details as the standalone comment list.
        ReplyListActivity screen = Robolectric.buildActivity(ReplyListActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Alex", ((TextView) screen.findViewById(R.id.parent_user_name)).getText().toString());
        assertEquals("comment 1", ((TextView) screen.findViewById(R.id.parent_comment)).getText().toString());
    }

    @Test
    public void aReplyWhoseCommentIsGoneOpensAndSendsNothing() {
        // Only the user and the video are seeded, so no comment or reply document exists for the
        // id below.
        seedVideo();
        // "gone" is an id with nothing stored under it. The screen must still open, and sending
        // must add no reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class).putExtra("reply_id", "gone");
        ReplyListActivity screen = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.type_your_reply)).setText("agreed");
        screen.findViewById(R.id.ivSend).performClick();
        settle();
        assertEquals(0, screen.replyList.size());
    }
}
