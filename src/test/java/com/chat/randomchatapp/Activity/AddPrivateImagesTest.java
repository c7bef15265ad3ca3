/*
 * Drives the private-image screen end to end under Robolectric, checking that each step reaches
 * Firebase Storage or Firestore. The test seeds a session, one stored image and a UserData
 * document listing it. It then picks a new image, removes the old one, saves, and checks that the
 * saved list is what ShowPrivateMoments displays. Firebase tasks here complete only when the main
 * looper runs, so every write or read is followed by idle(). The exists() helper turns a
 * download-URL lookup into a presence check.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.UserSession;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs
public class AddPrivateImagesTest {

    @Test
    public void privateImagesAreAddedSavedDeletedAndShownToOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device a known ANDROID_ID before any screen reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-me");
        // Signs in as "me", so the screen works on the UserData/me document seeded below.
        new UserSession(app).saveUser("me", "Sam", "sam.jpg", 25, "English", "Male");
        // Seeds one image file and a document that lists it, so the screen opens with one existing
        // image, old.jpg, at index 0.
        FirebaseStorage.getInstance().getReference().child("User_original_images/old.jpg").putBytes(new byte[]{1, 2});
        Map<String, Object> stored = new HashMap<>();
        stored.put("userName", "Sam");
        stored.put("userPrivateImgList", Arrays.asList("old.jpg"));
        FirebaseFirestore.getInstance().collection("UserData").document("me").set(stored);
        // Lets the seeded writes finish before the activity starts reading them.
        idle();

        AddPrivateImages images = Robolectric.buildActivity(AddPrivateImages.class).setup().get();
        idle();
        images.findViewById(R.id.add_images).performClick();
        // Answers the pick request that the add button started.
        PickedImage.answerPick(images);
        idle();
        // The new image follows old.jpg, so its name sits at index 1.
        String added = images.imageNames.get(1);
        assertTrue(exists("User_original_images/" + added));
        assertEquals(3, AddPrivateImages.recyclerView.getAdapter().getItemCount());

        // Removing the row at position 0 deletes old.jpg from storage at once, before any save.
        AddPrivateImages.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
        idle();
        assertFalse(exists("User_original_images/old.jpg"));
        // Saving writes the current name list, which now holds only the added image.
        images.findViewById(R.id.save_btn).performClick();
        idle();
        Task<DocumentSnapshot> saved = FirebaseFirestore.getInstance().collection("UserData").document("me").get();
        idle();
        assertEquals(Arrays.asList(added), saved.getResult().get("userPrivateImgList"));
        assertEquals("Private images saved", ShadowToast.getTextOfLatestToast());

        // Feeds the saved document, as a UserDataModel, to the viewer screen, so it shows exactly
        // what was stored.
        Intent show = new Intent(app, ShowPrivateMoments.class)
                .putExtra("usr_prof_data", saved.getResult().toObject(UserDataModel.class)).putExtra("is_full_data", true);
        ShowPrivateMoments moments = Robolectric.buildActivity(ShowPrivateMoments.class, show).setup().get();
        assertEquals(1, ((RecyclerView) moments.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        moments.findViewById(R.id.backBtn).performClick();
        assertTrue(moments.isFinishing());
    }

    /**
     * A download URL succeeds only for an existing object, so task success means the file is
     * present. The idle is needed because the task would otherwise still be pending.
     */
    private static boolean exists(String path) {
        Task<Uri> task = FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl();
        idle();
        return task.isSuccessful();
    }

    /**
     * idleFor moves the clock one second to run delayed posts, and the second idle runs anything
     * those posts queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
