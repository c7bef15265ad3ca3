/*
 * Toggles whether LoginAccount's password field shows plain or masked text. The state lives in the
 * shared one-element passwordVisible array, and the icon is swapped to match.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.chat.randomchatapp.Activity.LoginAccount;
import com.chat.randomchatapp.R;

public class PasswordVisibilityToggleListener implements View.OnClickListener {
    private final LoginAccount account;

    public PasswordVisibilityToggleListener(LoginAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // True means the text is currently shown, so this branch masks it and sets the invisible
        // icon; false reveals it.
        if (account.passwordVisible[0]) {
            account.passwordToggleIcon.setImageResource(R.drawable.ic_invisible);
            account.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            account.passwordToggleIcon.setImageResource(R.drawable.ic_visibility);
            account.passwordInput.setTransformationMethod(null);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        account.passwordInput.setSelection(account.passwordInput.getText().length());
        // The flag flips only after the views are updated, so the branch above always reads the
        // state from before this click.
        account.passwordVisible[0] = !account.passwordVisible[0];
    }
}
