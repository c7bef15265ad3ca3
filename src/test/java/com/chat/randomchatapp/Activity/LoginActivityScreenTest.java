package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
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

    private LoginActivityScreen signUp(String name, String age, boolean terms) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        LoginActivityScreen screen = Robolectric.setupActivity(LoginActivityScreen.class);
        idle();
        screen.nameEditText.setText(name);
        screen.ageEditText.setText(age);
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
    public void signUpWritesProfileSignsInAndOpensMainScreen() {
        LoginActivityScreen screen = signUp("Sam Lee", "25", true);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("UserData").document(uid).get();
        idle();
        DocumentSnapshot profile = read.getResult();
        assertEquals("Sam Lee", profile.get("userName"));
        assertEquals("Male", profile.get("userGender"));
        assertEquals(25, ((Number) profile.get("userAge")).intValue());
        assertEquals(uid, profile.get("userId"));
        assertEquals(1, ((Number) profile.get("user_type")).intValue());
        UserSession session = new UserSession(screen);
        assertTrue(session.IsUserLoggedIn());
        assertEquals(uid, session.getUserId());
        assertEquals("Sam Lee", session.getUserName());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JavaMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void termsUntickedIsRefused() {
        assertRefused(signUp("Sam Lee", "25", false), "Please accept privacy & terms of use");
    }

    @Test
    public void age18IsRefused() {
        assertRefused(signUp("Sam Lee", "18", true), "Only 18+ allowed in this platform");
    }

    @Test
    public void blockedNameIsRefused() {
        assertRefused(signUp("Admin Lee", "25", true), " Sorry!! User name is not allowed ");
    }
}
