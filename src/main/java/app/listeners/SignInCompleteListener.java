/*
 * After the sign-in step's task succeeds, saves the new user's profile from the login screen's
 * inputs, then deletes the "messages" entry keyed by deviceId in the Realtime Database and opens
 * the main screen once that delete succeeds.
 */
package app.listeners;

import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import common.util.AppUtils;

public class SignInCompleteListener implements OnCompleteListener<Void> {
    public final LoginActivityScreen screen;
    public final String imageName;
    public final String deviceId;

    public SignInCompleteListener(LoginActivityScreen screen, String imageName, String deviceId) {
        this.screen = screen;
        this.imageName = imageName;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The age field must hold a whole number: Integer.parseInt throws NumberFormatException
        // otherwise, which ends this callback before the delete starts.
        if (task.isSuccessful()) {

            //Save the user's profile info
            screen.userSaver.saveUser(screen.firebaseAuth.getUid(), screen.nameEditText.getText().toString(), imageName,
                    Integer.parseInt(screen.ageEditText.getText().toString()), screen.selectedLanguage, screen.gender);


            //remove the entry under "messages" for this key
            FirebaseDatabase.getInstance().getReference("messages").child(deviceId)
                    .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        // If the delete fails, the user stays on the login screen.
                        if (task.isSuccessful()) {
                            AppUtils.openMainScreen(screen);
                        }


                    }
                });

        }

    }
}
