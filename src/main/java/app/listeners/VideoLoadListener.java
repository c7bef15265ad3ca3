/*
 * Loads a video document from Firestore into the play screen. It stores the mapped FullVideoModel,
 * shows its comment count, calls onVideoLoaded and adds a CommentsFragment for that video. Nothing
 * happens when the task fails or the document does not exist.
 */
package app.listeners;

import android.view.View;

import app.ui.chat.CommentsFragment;
import com.chat.randomchatapp.Activity.VideoPlayScreen;
import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class VideoLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final VideoPlayScreen playScreen;

    public VideoLoadListener(VideoPlayScreen screen) {
        this.playScreen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                this.playScreen.video = result.toObject(FullVideoModel.class);
                this.playScreen.commentCountText.setText(new StringBuilder().append(this.playScreen.video.getYt_comment_count()).toString());
                VideoPlayScreen.onVideoLoaded(this.playScreen);
                this.playScreen.commentContainer = this.playScreen.findViewById(R.id.fragment_cmt_container);
                CommentsFragment fragment = new CommentsFragment(this.playScreen.video);
                // The fragment is kept off the back stack, so back does not remove it. The
                // container is then hidden, so comments stay closed until VideoToggleClickListener
                // shows them.
                this.playScreen.getFragmentManager().beginTransaction().add(R.id.fragment_cmt_container, fragment, "SECOND_FRAG").disallowAddToBackStack().commit();
                this.playScreen.commentContainer.setVisibility(View.GONE);
            }
        }
    }
}
