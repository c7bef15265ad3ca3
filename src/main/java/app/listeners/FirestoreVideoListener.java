/*
 * Loads the video list document from Firestore and starts playback. On a successful read of an
 * existing document, its video_list is mapped through VideoModel and added to the screen's queue.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.chat.randomchatapp.Models.VideoModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class FirestoreVideoListener implements OnCompleteListener<DocumentSnapshot> {
    private final VideoPlayFullScreen screen;

    public FirestoreVideoListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            VideoModel model = task.getResult().toObject(VideoModel.class);
            // Adds to the ids already held rather than replacing them; playNextVideo runs only
            // after they are added, and not at all if the read fails or the document is missing.
            screen.videoIds.addAll(model.getVideo_list());
            VideoPlayFullScreen.playNextVideo(screen);
        }
    }
}
