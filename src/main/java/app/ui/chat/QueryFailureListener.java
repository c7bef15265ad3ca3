/*
 * Handles a failed Firestore load for the comments panel: it hides the fragment's loading spinner,
 * shows a short error toast and logs the exception with its stack trace.
 */
package app.ui.chat;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class QueryFailureListener implements OnFailureListener {
    public final CommentsFragment fragment;

    public QueryFailureListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.loadingProgress.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        Log.e("", "this is exeption " + e.getMessage(), e);
    }
}
