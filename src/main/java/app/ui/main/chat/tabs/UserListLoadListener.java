/*
 * Fills a chat tab's adapter from a query whose documents each map straight onto UserDataModel. It
 * replaces the old rows only when the query succeeds.
 */
package app.ui.main.chat.tabs;

import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class UserListLoadListener implements OnCompleteListener<QuerySnapshot> {
    private final ChatUserListFragment fragment;

    public UserListLoadListener(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (!task.isSuccessful() || fragment.adapter == null) {
            return;
        }
        fragment.adapter.users.clear();
        fragment.adapter.lines.clear();
        for (DocumentSnapshot doc : task.getResult()) {
            fragment.adapter.users.add(doc.toObject(UserDataModel.class));
            // An empty second line for each row keeps lines the same length as users, which the
            // adapter's bind step depends on.
            fragment.adapter.lines.add("");
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
