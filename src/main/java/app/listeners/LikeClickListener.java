/*
 * Records a like on the current video in Firestore, for logged-in users only. isReactionUpdating
 * is set before any request, so later clicks do nothing until something else clears it. If the
 * user is already in either reaction list, the document is read again and VideoLikeToggleListener
 * decides the change. Otherwise the user id joins likedUserList and yt_like_count rises by one in
 * a single update.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click listener for like button in video player.
 * Handles like/unlike toggle and UI updates.
 */
public class LikeClickListener implements View.OnClickListener {
    private final VideoPlayScreen videoActivity;

    public LikeClickListener(VideoPlayScreen activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!videoActivity.isReactionUpdating) {
            // A user who is not logged in is ignored without any message, and the flag stays
            // unset.
            if (videoActivity.session.IsUserLoggedIn()) {
                videoActivity.isReactionUpdating = true;
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                DocumentReference videoDocRef = firestore.collection("youtube_videos")
                        .document(videoActivity.video.getVideo_id());
                final HashMap<String, Object> mapUpdate = new HashMap<>();
                ArrayList<String> likedUsers;

                // Being in either list sends the decision to the listener, which works from the
                // freshly read document.
                if (videoActivity.video.getDislikedUserList().contains(videoActivity.session.GetUserId()) ||
                        videoActivity.video.getLikedUserList().contains(videoActivity.session.GetUserId())) {
                    videoDocRef.get().addOnCompleteListener(
                            new VideoLikeToggleListener(videoActivity, mapUpdate, videoDocRef));
                } else {
                    // This one-element list is passed to LikeCompleteListener for use after the
                    // update completes.
                    likedUsers = new ArrayList<>();
                    likedUsers.add(videoActivity.session.GetUserId());

                    mapUpdate.put("likedUserList", FieldValue.arrayUnion(videoActivity.session.GetUserId()));
                    mapUpdate.put("yt_like_count", FieldValue.increment(1));

                    videoDocRef.update(mapUpdate)
                            .addOnCompleteListener(new LikeCompleteListener(videoActivity, likedUsers));
                }
            }
        }
    }
}
