/*
 * Tests the profile screen opened with a full UserDataModel. It checks the text fields and image
 * list, the chat button handing the model to ChatMessageActivity, and the private gallery asking
 * for gems when the viewer has none. Each test saves the viewer with UserSession first, passes the
 * other user through the intent, then idles the main looper through idle so delayed work has run
 * before the asserts. The second test covers a profile with no image list and no Facebook name.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;


import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserProfileViewTest {

    @Test
    public void profileShowsTheUserOpensTheChatAndKeepsThePrivateGalleryBehindGems() {
        Application app = RuntimeEnvironment.getApplication();
        // The device gets a fixed ANDROID_ID in the secure settings before the session and the
        // screen are created.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-me");
        new UserSession(app).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        UserDataModel other = new UserDataModel();
        other.setUserId("other-user");
        other.setUserName("Ana");
        other.setUserAge(24);
        other.setUserGender("Female");
        other.setUser_fb_name("ana.fb");
        other.setUserAbout("Likes long walks");
        other.setUserImgList(new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")));
        // is_full_data set to true, together with the serializable model under usr_prof_data,
        // tells the screen to show the passed user without loading it.
        Intent intent = new Intent(app, UserProfileView.class).putExtra("is_full_data", true).putExtra("usr_prof_data", other);
        UserProfileView profile = Robolectric.buildActivity(UserProfileView.class, intent).setup().get();
        idle();

        // The name and age are joined as name(age), so Ana aged 24 reads "Ana(24)".
        assertEquals("Ana(24)", profile.userName.getText().toString());
        assertEquals("ana.fb", profile.facebookName.getText().toString());
        // No Instagram id is set on the model, so the placeholder text is shown.
        assertEquals("Not Added Yet", profile.instaId.getText().toString());
        assertEquals("Likes long walks", profile.userAbout.getText().toString());
        // Three image names give four adapter items.
        assertEquals(4, profile.recyclerView.getAdapter().getItemCount());

        profile.findViewById(R.id.chat_btn).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the same user model, so the chat screen receives the other
        // user's id "other-user".
        assertEquals("other-user", ((UserDataModel) chat.getSerializableExtra("userData")).getUserId());

        profile.findViewById(R.id.view_private_gallery).performClick();
        // With no gems, the private gallery tap shows the subscription layout instead of opening
        // anything, and the gem line reads 0.
        assertEquals(View.VISIBLE, profile.subsLayout.getVisibility());
        assertEquals("Currently you have 0 ", profile.currentlyOwnGem.getText().toString());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());

        profile.findViewById(R.id.close_btn).performClick();
        idle();
        // Closing hides the layout again. The idle call lets any hide posted after the click run
        // first.
        assertEquals(View.GONE, profile.subsLayout.getVisibility());
    }

    @Test
    public void profileWithoutAnImageListStillShowsItsDetails() {
        Application app = RuntimeEnvironment.getApplication();
        new UserSession(app).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        UserDataModel other = new UserDataModel();
        other.setUserName("Bo");
        other.setUserAge(30);
        other.setUserGender("Male");
        other.setUserAbout("Plays chess");
        // A null image list must not stop the other fields from being filled.
        other.setUserImgList(null);
        Intent intent = new Intent(app, UserProfileView.class).putExtra("is_full_data", true).putExtra("usr_prof_data", other);
        UserProfileView profile = Robolectric.buildActivity(UserProfileView.class, intent).setup().get();
        idle();

        assertEquals("Plays chess", profile.userAbout.getText().toString());
        // A missing Facebook name shows the same placeholder as a missing Instagram id.
        assertEquals("Not Added Yet", profile.facebookName.getText().toString());
    }

    private static void idle() {
        // Moving the clock 1 s runs posts delayed by up to a second. The second call then runs
        // anything those tasks queued with no delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
