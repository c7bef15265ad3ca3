/*
 * Lists the users this user has blocked, read on every resume from their blockUsers subcollection
 * and filled in by UserListLoadListener; rows do not open a chat.
 */
package app.ui.main.chat.tabs;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The blocked users: UserData/{me}/blockUsers, one user profile per document.
 */
public class BlockedFragment extends ChatUserListFragment {

    @Override
    public boolean opensChat() {
        return false;
    }

    @Override
    public void loadList() {
        FirebaseFirestore.getInstance().collection("UserData").document(session.getUserId()).collection("blockUsers")
                .get().addOnCompleteListener(new UserListLoadListener(this));
    }
}
