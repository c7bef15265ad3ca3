/*
 * Finishes one page of the comments query. Each returned document is mapped to CommentModel and
 * appended to the fragment's list, and then the spinner is hidden and the adapter refreshed. It
 * also sets up the next page and clears the loading flag.
 */
package app.ui.chat;

import android.view.View;

import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class QueryCompleteListener implements OnCompleteListener<QuerySnapshot> {
    public final CommentsFragment fragment;
    public final Query query;

    public QueryCompleteListener(CommentsFragment fragment, Query query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            QueryDocumentSnapshot lastVisible = null;
            int count = 0;
            for (QueryDocumentSnapshot commentSnapshot : task.getResult()) {
                lastVisible = commentSnapshot;
                count++;
                fragment.comments.add(commentSnapshot.toObject(CommentModel.class));
            }
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.adapter.notifyDataSetChanged();
            // Paging continues only when the page held 7 to 12 comments. With 12 results, the next
            // 12 after the last one are queued; 0 to 6 results, or more than 12, end paging.
            if (lastVisible != null && count > 6 && count <= 12) {
                fragment.hasMore = true;
                fragment.nextPageQuery = query.startAfter(lastVisible).limit(12L);
            } else {
                fragment.hasMore = false;
            }
        }
        // The flag is cleared even when the query fails, so another load can start.
        fragment.loading = false;
    }
}
