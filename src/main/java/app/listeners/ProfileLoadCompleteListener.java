/*
 * Loads a user's profile document. When the read succeeds and the document exists, it maps the
 * document to UserDataModel and passes it to UserProfileView.displayUserData; otherwise the screen
 * keeps what it already shows.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.UserProfileView;
import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class ProfileLoadCompleteListener implements OnCompleteListener<DocumentSnapshot> {

    public final UserProfileView profileView;

    public ProfileLoadCompleteListener(UserProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            UserProfileView.displayUserData(profileView, task.getResult().toObject(UserDataModel.class));
        }
    }
}
