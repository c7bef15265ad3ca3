/*
 * Receives one page of comments from a Firestore query, appends them to the comments screen's list
 * and decides whether another page can be fetched. It keeps the query it was built for, so the
 * next page can continue after the last document seen.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.chat.randomchatapp.Models.CommentModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class CommentsLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final CmntForVideos commentsScreen;
    public final Query query;

    public CommentsLoadListener(CmntForVideos videos, Query query) {
        this.commentsScreen = videos;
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
                CommentModel comment = commentSnapshot.toObject(CommentModel.class);
                this.commentsScreen.comments.add(comment);
            }
            this.commentsScreen.progressBar.setVisibility(View.GONE);
            this.commentsScreen.commentAdapter.notifyDataSetChanged();
            // Another page is expected only when this page held 7 to 12 comments. For example, 12
            // results set hasMore and build a query starting after the last one, limited to 12,
            // while 5 results clear hasMore.
            if (lastVisible != null && count > 6 && count <= 12) {
                this.commentsScreen.hasMore = true;
                this.commentsScreen.lastQuery = this.query.startAfter(lastVisible).limit(12L);
            } else {
                this.commentsScreen.hasMore = false;
            }
        }
        // Reset even when the task failed, so the screen can start another load.
        this.commentsScreen.loading = false;
    }
}
