/*
 * Failure handler for a comment request: hides the screen's progress bar, shows a generic error
 * toast and logs the exception with its stack trace.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.google.android.gms.tasks.OnFailureListener;

public class CommentFailureListener implements OnFailureListener {

    public final CmntForVideos videos;

    public CommentFailureListener(CmntForVideos videos) {
        this.videos = videos;
    }

    @Override
    public void onFailure(Exception e) {
        // Hiding the spinner first keeps it from staying up after the request has ended.
        videos.progressBar.setVisibility(View.GONE);
        Toast.makeText(videos, "Something went wrong", Toast.LENGTH_SHORT).show();
        Log.e("", "this is exeption " + e.getMessage(), e);
    }
}
