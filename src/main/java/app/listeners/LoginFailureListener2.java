/*
 * Shows a short "Please try again" toast on the login screen when the account-creation task fails.
 * The exception is neither shown nor logged.
 */
package app.listeners;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.android.gms.tasks.OnFailureListener;

public class LoginFailureListener2 implements OnFailureListener {
    private final LoginActivityScreen loginActivity;

    public LoginFailureListener2(LoginActivityScreen activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Toast.makeText(loginActivity, "Please try again", Toast.LENGTH_SHORT).show();
    }
}
