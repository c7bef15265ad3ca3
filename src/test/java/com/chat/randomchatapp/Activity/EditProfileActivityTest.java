/*
 * Robolectric tests for profile editing. Each test signs up a Firebase Auth user with a stored
 * UserData profile and a saved session, then opens EditProfileActivity and drives it through image
 * picks answered by PickedImage, interest taps, saving and account deletion. Results are read back
 * from Firestore with doc(), from Firebase Storage with exists(), and from the latest toast.
 * idle() follows every step so that delayed and queued main-thread work, including task callbacks,
 * has run before each check.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.UserSession;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void editingLoadsSavesUploadsAndDeletesTheAccount() throws Exception {
        String me = signInWithStoredProfile();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        idle();
        assertEquals("Sam", edit.userNameText.getText().toString());
        assertEquals("Old about", edit.aboutEdit.getText().toString());
        // The stored profile is loaded into the name and about fields and into the interests list.
        assertEquals(Arrays.asList("Dating"), edit.interests);

        edit.findViewById(R.id.add_images).performClick();
        PickedImage.answerPick(edit);
        idle();
        // With one stored image the adapter counts 2 items, and a successful pick makes 3. The new
        // image's name sits at index 1 of uploadedImageNames and is uploaded under
        // User_original_images/.
        assertEquals(3, edit.imagesRecyclerView.getAdapter().getItemCount());
        assertTrue(exists("User_original_images/" + edit.uploadedImageNames.get(1)));

        edit.aboutEdit.setText("New about");
        ((FlexboxLayout) edit.findViewById(R.id.flex_box)).getChildAt(4).performClick();
        edit.saveButton.performClick();
        idle();
        DocumentSnapshot saved = doc(me);
        assertEquals("New about", saved.get("userAbout"));
        assertEquals(Arrays.asList("Dating", "Friendship"), saved.get("userIntrestList"));
        assertEquals(edit.uploadedImageNames, saved.get("userImgList"));
        assertEquals("Profile update success", ShadowToast.getTextOfLatestToast());

        // Deleting the account asks for confirmation. After the positive button the profile
        // document still exists but is flagged isAccountMarkedDeleted.
        edit.deleteAccountText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, doc(me).get("isAccountMarkedDeleted"));
    }

    @Test
    public void imageCopiesStayPrivateAndFailedStepsAreReported() throws Exception {
        String me = signInWithStoredProfile();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        idle();
        // a file where the resized copies' folder goes makes writing the copy fail
        File blocker = new File(edit.getCacheDir(), Environment.DIRECTORY_PICTURES);
        // createNewFile returns true only when nothing was at that path, so this check proves the
        // blocking file is new.
        assertTrue(blocker.createNewFile());
        edit.findViewById(R.id.add_images).performClick();
        PickedImage.answerPick(edit);
        idle();
        // The failed copy is reported by toast, and the image list stays at 2.
        assertEquals("Image could not be added", ShadowToast.getTextOfLatestToast());
        assertEquals(2, edit.imagesRecyclerView.getAdapter().getItemCount());

        assertTrue(blocker.delete());
        edit.findViewById(R.id.add_images).performClick();
        PickedImage.answerPick(edit);
        idle();
        assertEquals(3, edit.imagesRecyclerView.getAdapter().getItemCount());
        // The resized copies go under the cache folder, so the shared public Pictures folder stays
        // absent or empty.
        String[] shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(shared == null || shared.length == 0);

        // Deleting the profile document makes the save fail. The progress bar must be hidden again
        // and the failure toast shown, and back still closes the screen.
        FirebaseFirestore.getInstance().collection("UserData").document(me).delete();
        idle();
        edit.saveButton.performClick();
        idle();
        assertEquals(View.GONE, edit.progressBar.getVisibility());
        assertEquals("Profile update failed", ShadowToast.getTextOfLatestToast());
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    /**
     * Signs up a new Auth user and returns its uid. The ANDROID_ID and storage permissions are set
     * first. idle runs before getUid because account creation completes asynchronously, and both
     * the session and the stored profile use that uid.
     */
    private static String signInWithStoredProfile() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-me");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sam@example.com", "secret1");
        idle();
        String me = FirebaseAuth.getInstance().getUid();
        new UserSession(app).saveUser(me, "Sam", "sam.jpg", 25, "English", "Male");
        Map<String, Object> stored = new HashMap<>();
        stored.put("userName", "Sam");
        stored.put("userGender", "Male");
        stored.put("userAbout", "Old about");
        stored.put("userImgList", Arrays.asList("sam.jpg"));
        stored.put("userIntrestList", Arrays.asList("Dating"));
        FirebaseFirestore.getInstance().collection("UserData").document(me).set(stored);
        idle();
        return me;
    }

    /**
     * The download URL task succeeds only if an object exists at the path, so its outcome after
     * idle answers the question.
     */
    private static boolean exists(String path) {
        Task<Uri> task = FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl();
        idle();
        return task.isSuccessful();
    }

    private static DocumentSnapshot doc(String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("UserData").document(id).get();
        idle();
        // getResult throws if the read has not completed or has failed.
        return task.getResult();
    }

    /**
     * Advancing the main looper clock by one second runs delayed posts, and the final idle drains
     * whatever they queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
