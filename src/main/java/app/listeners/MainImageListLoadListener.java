/*
 * Fills the static JavaMainActivity.jsonCacheD from a Firestore document. On a successful read of
 * an existing document, the imageList string field is parsed as JSON and replaces the cache.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONObject;

public class MainImageListLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final JavaMainActivity activity;

    public MainImageListLoadListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            // A missing document or a failed task leaves the cache as it was.
            if (snapshot.exists()) {
                try {
                    JavaMainActivity.jsonCacheD = new JSONObject(snapshot.getString("imageList"));
                } catch (Exception e) {
                    Log.e("", "This is error " + e.getMessage());
                }
            }
        }
    }
}
