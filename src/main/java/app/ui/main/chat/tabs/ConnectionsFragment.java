/*
 * Lists this user's friends, read on every resume from their UserFriendData subcollection and
 * filled in by UserListLoadListener; tapping a row opens the chat.
 */
package app.ui.main.chat.tabs;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The friends: UserData/{me}/UserFriendData, one user profile per document.
 */
public class ConnectionsFragment extends ChatUserListFragment {

    @Override
    public boolean opensChat() {
        return true;
    }

    @Override
    public void loadList() {
        FirebaseFirestore.getInstance().collection("UserData").document(session.getUserId()).collection("UserFriendData")
                .get().addOnCompleteListener(new UserListLoadListener(this));
    }
}
