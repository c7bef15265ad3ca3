package com.chat.randomchatapp.Activity;

import static com.chat.randomchatapp.Activity.CmntForVideosTest.click;
import static com.chat.randomchatapp.Activity.CmntForVideosTest.openWithComments;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.settle;
import static com.chat.randomchatapp.Activity.VideoPlayScreenTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest {

    @Test
    public void openRepliesPostOneAndDeleteIt() {
        CmntForVideos comments = openWithComments(1);
        click(comments, 0, R.id.reply_cmt);
        ReplyListActivity screen = Robolectric.buildActivity(ReplyListActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("comment 1", ((TextView) screen.findViewById(R.id.parent_comment)).getText().toString());
        assertEquals(0, screen.replyList.size());

        ((EditText) screen.findViewById(R.id.type_your_reply)).setText("agreed");
        screen.findViewById(R.id.ivSend).performClick();
        settle();
        String id = screen.replyList.get(0).getComment_id();
        assertEquals("c1", stored("CmtReplies", id).getString("parentCommentId"));
        assertEquals("v1", stored("CmtReplies", id).getString("parentId"));

        RecyclerView list = screen.findViewById(R.id.reply_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_cmt).performClick();
        settle();
        assertFalse(stored("CmtReplies", id).exists());
        assertEquals(0, screen.replyList.size());
    }
}
