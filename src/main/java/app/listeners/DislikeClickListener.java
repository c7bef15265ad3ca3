/*
 * Records a dislike on the current video in Firestore. isReactionUpdating is set before any
 * request, so later clicks are ignored until something else clears it. A user already in the liked
 * or disliked list triggers a fresh read of the video document, handed to
 * VideoReactionUpdateListener. Otherwise the user id joins dislikedUserList and yt_dislike_count
 * rises by one.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;

public class DislikeClickListener implements View.OnClickListener {
    private final VideoPlayScreen videoActivity;

    public DislikeClickListener(VideoPlayScreen activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!videoActivity.isReactionUpdating) {
            videoActivity.isReactionUpdating = true;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            DocumentReference videoDocRef = firestore.collection("youtube_videos")
                    .document(videoActivity.video.getVideo_id());
            final HashMap<String, Object> mapUpdate = new HashMap<>();
            ArrayList<String> dislikedUsers;

            if (videoActivity.video.getDislikedUserList().contains(videoActivity.session.GetUserId()) ||
                    videoActivity.video.getLikedUserList().contains(videoActivity.session.GetUserId())) {
                videoDocRef.get().addOnCompleteListener(
                        new VideoReactionUpdateListener(videoActivity, mapUpdate, videoDocRef));
            } else {
                // This one-element list goes to DislikeCompleteListener for use once the update
                // completes.
                dislikedUsers = new ArrayList<>();
                dislikedUsers.add(videoActivity.session.GetUserId());

                // arrayUnion adds the id only if it is missing. Both fields change in one update
                // call, so the count and the list are written together.
                mapUpdate.put("dislikedUserList", FieldValue.arrayUnion(videoActivity.session.GetUserId()));
                mapUpdate.put("yt_dislike_count", FieldValue.increment(1));

                videoDocRef.update(mapUpdate)
                        .addOnCompleteListener(new DislikeCompleteListener(videoActivity, dislikedUsers));
            }
        }
    }
}
