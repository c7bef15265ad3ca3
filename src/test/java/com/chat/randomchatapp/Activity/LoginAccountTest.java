/*
 * Robolectric test that the password toggle on LoginAccount switches the password field between
 * shown and hidden.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;

import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {

    @Test
    public void toggleShowsAndHidesThePassword() {
        LoginAccount activity = Robolectric.setupActivity(LoginAccount.class);
        activity.passwordInput.setText("secret");
        activity.findViewById(R.id.password_toggle).performClick();
        // The first tap removes the transformation so the text shows, and the second tap puts a
        // PasswordTransformationMethod back.
        assertNull(activity.passwordInput.getTransformationMethod());
        activity.findViewById(R.id.password_toggle).performClick();
        assertTrue(activity.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
