/*
 * Robolectric tests for sign-up on LoginActivityScreen. signUp fills in the form and taps the
 * sign-up button. The tests then check either the stored profile, the saved session and the move
 * to JavaMainActivity, or, through assertRefused, a refusal toast with no Auth user and no
 * activity started.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityScreenTest {

    /**
     * Sets a fixed ANDROID_ID before the screen opens. gender is a spinner index, and idling after
     * setSelection lets the selection reach the screen before the terms box and the button are
     * used.
     */
    private LoginActivityScreen signUp(String name, String age, int gender, boolean terms) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        LoginActivityScreen screen = Robolectric.setupActivity(LoginActivityScreen.class);
        idle();
        screen.nameEditText.setText(name);
        screen.ageEditText.setText(age);
        screen.genderSpinner.setSelection(gender);
        idle();
        screen.termsCheckBox.setChecked(terms);
        screen.findViewById(R.id.sign_up_btn).performClick();
        idle();
        return screen;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    private static void assertRefused(LoginActivityScreen screen, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signUpAt18WritesProfileSignsInAndOpensMainScreen() {
        // Age 18 is the lowest age accepted, and spinner index 1 is stored as "Female".
        LoginActivityScreen screen = signUp("Sam Lee", "18", 1, true);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("UserData").document(uid).get();
        idle();
        DocumentSnapshot profile = read.getResult();
        assertEquals("Sam Lee", profile.get("userName"));
        assertEquals("Female", profile.get("userGender"));
        // Firestore hands whole numbers back as Long, so they are compared through Number.
        assertEquals(18, ((Number) profile.get("userAge")).intValue());
        assertEquals(uid, profile.get("userId"));
        assertEquals(1, ((Number) profile.get("user_type")).intValue());
        // No password is stored, neither in the profile document nor in the session preferences.
        assertNull(profile.get("user_pass"));
        assertFalse(UserSession.preferences.contains("user_password"));
        UserSession session = new UserSession(screen);
        assertTrue(session.IsUserLoggedIn());
        assertEquals(uid, session.getUserId());
        assertEquals("Sam Lee", session.getUserName());
        assertEquals("Female", session.getGender());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JavaMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void termsUntickedIsRefused() {
        assertRefused(signUp("Sam Lee", "25", 0, false), "Please accept privacy & terms of use");
    }

    @Test
    public void age17IsRefused() {
        // 17 is one below the accepted 18.
        assertRefused(signUp("Sam Lee", "17", 0, true), "Only 18+ allowed in this platform");
    }

    @Test
    public void blockedNameIsRefused() {
        // The toast text, with its leading and trailing spaces, must match exactly.
        assertRefused(signUp("Admin Lee", "25", 0, true), " Sorry!! User name is not allowed ");
    }
}
