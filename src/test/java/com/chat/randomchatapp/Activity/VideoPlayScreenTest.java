package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.UserSession;

import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.DocumentSnapshot;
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
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static FullVideoModel seedVideo() {
        new UserSession(RuntimeEnvironment.getApplication()).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        Map<String, Object> doc = new HashMap<>();
        doc.put("video_id", "v1");
        doc.put("yt_like_count", 2);
        doc.put("yt_dislike_count", 1);
        doc.put("yt_comment_count", 4);
        doc.put("likedUserList", new ArrayList<String>());
        doc.put("dislikedUserList", new ArrayList<String>());
        FirebaseFirestore.getInstance().collection("youtube_videos").document("v1").set(doc);
        settle();
        FullVideoModel video = new FullVideoModel();
        video.video_id = "v1";
        return video;
    }

    static DocumentSnapshot stored(String collection, String id) {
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
        assertEquals(3L, stored("youtube_videos", "v1").get("yt_like_count"));
        assertEquals(List.of("me"), stored("youtube_videos", "v1").get("likedUserList"));
        assertEquals("Like 3", like.getText().toString());

        dislike.performClick();
        settle();
        assertEquals(2L, stored("youtube_videos", "v1").get("yt_like_count"));
        assertEquals(2L, stored("youtube_videos", "v1").get("yt_dislike_count"));
        assertEquals(List.of("me"), stored("youtube_videos", "v1").get("dislikedUserList"));
        assertEquals("Like 2", like.getText().toString());
        assertEquals("Dislike 2", dislike.getText().toString());

        dislike.performClick();
        settle();
        assertEquals(1L, stored("youtube_videos", "v1").get("yt_dislike_count"));
        assertEquals("Dislike 1", dislike.getText().toString());

        View panel = screen.findViewById(R.id.fragment_cmt_container);
        screen.findViewById(R.id.show_comments).performClick();
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.ivBack).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(!screen.isFinishing());
    }
}
