/*
 * Loads this user's chats from the chat-list reference that AppUtils gives, newest
 * lastMsgTimeStamp first. Each document becomes a UserDataModel plus its last message text. The
 * document id becomes the friend's user id, and the friend's name, gender and one image come from
 * the frnd-prefixed fields.
 */
package app.ui.main.chat.tabs;

import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import common.util.AppUtils;

import java.util.ArrayList;

/**
 * The chats: UserData/{me}/ChatListData, one document per friend (its id), newest message first.
 */
public class ChatsFragment extends ChatUserListFragment {

    @Override
    public boolean opensChat() {
        return true;
    }

    @Override
    public void loadList() {
        AppUtils.getChatListRef(getActivity().getApplication(), session.getUserId())
                .orderBy("lastMsgTimeStamp", Query.Direction.DESCENDING).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A failed query leaves the shown list as it was.
                        if (!task.isSuccessful() || adapter == null) {
                            return;
                        }
                        // Both lists are cleared together so that they grow to the same length as
                        // rows are added.
                        adapter.users.clear();
                        adapter.lines.clear();
                        for (DocumentSnapshot doc : task.getResult()) {
                            UserDataModel user = new UserDataModel();
                            user.setUserId(doc.getId());
                            user.setUserName(doc.getString("frndUserName"));
                            user.setUserGender(doc.getString("frndUserGender"));
                            // The image list holds exactly one entry, which is null if the
                            // document has no frndUserImg.
                            ArrayList<String> images = new ArrayList<>();
                            images.add(doc.getString("frndUserImg"));
                            user.setUserImgList(images);
                            adapter.users.add(user);
                            // The second row line is the last message's text.
                            adapter.lines.add(doc.getString("lastMsgContent"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
