/*
 * After the instance-id task succeeds, creates a Firebase Auth account with a generated e-mail
 * address. The address, password and device token then go to LoginResultListener, and failures go
 * to LoginFailureListener2. Both listeners are registered with the activity, so they are tied to
 * its lifecycle.
 */
package app.listeners;

import app.BlockedNames;
import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Login token listener for generating anonymous user credentials.
 * Creates a generated e-mail account for the user and signs it up.
 */
public class LoginTokenListener implements OnCompleteListener<InstanceIdResult> {
    private final LoginActivityScreen loginActivity;

    public LoginTokenListener(LoginActivityScreen activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed token task does nothing here, so no account is created and no message is shown.
        if (task.isSuccessful()) {
            // The address puts ten characters from BlockedNames.randomString between a fixed
            // prefix and domain.
            String userEmail = "app_mail" + BlockedNames.randomString(10) + "@users.example";
            String userPass = "";
            String deviceToken = task.getResult().getToken();
            
            loginActivity.firebaseAuth.createUserWithEmailAndPassword(userEmail, userPass)
                    .addOnCompleteListener(
                            loginActivity,
                            new LoginResultListener(loginActivity, userEmail, userPass, deviceToken))
                    .addOnFailureListener(loginActivity, new LoginFailureListener2(loginActivity));
        }
    }
}
