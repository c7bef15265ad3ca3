/*
 * Shows a password field and an icon that toggles whether the password is visible; the toggle
 * works through PasswordVisibilityToggleListener, which is given this activity.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PasswordVisibilityToggleListener;

import com.chat.randomchatapp.R;

/*
 * LoginAccount => password entry with a show/hide toggle
*/
public class LoginAccount extends AppCompatActivity {
    /**
     * A one-element array holding whether the password is currently shown; it starts as hidden.
     */
    public boolean[] passwordVisible = {false};
    public ImageView passwordToggleIcon;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        passwordInput = (EditText) findViewById(R.id.password_input);
        passwordToggleIcon = (ImageView) findViewById(R.id.password_toggle);
        passwordToggleIcon.setOnClickListener(new PasswordVisibilityToggleListener(this));
    }
}
