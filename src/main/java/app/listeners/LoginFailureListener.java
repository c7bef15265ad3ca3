/*
 * When fetching the Firebase instance id fails, clears the login screen's isLoggingIn flag and
 * hides its progress bar, so the login button responds to clicks again.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.android.gms.tasks.OnFailureListener;

public class LoginFailureListener implements OnFailureListener {
    public final LoginActivityScreen screen;

    public LoginFailureListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {
        this.screen.isLoggingIn = false;
        this.screen.progressBar.setVisibility(View.GONE);
    }
}
