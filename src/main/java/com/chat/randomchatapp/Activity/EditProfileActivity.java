/*
 * Lets the signed-in user edit their profile: about text, interest topics, social handles, a
 * VIP-only switch and a list of photos. Photos come from the gallery through the crop screen, and
 * each cropped image is shrunk, re-encoded and uploaded to Firebase Storage at once, with its
 * storage name collected in uploadedImageNames. saveProfile then writes the form values and those
 * names into the user's Firestore UserData document, and mirrors the about text, interests and
 * first photo name into UserSession. Click handling lives in separate listener classes that
 * receive this activity and call back into its public fields and static methods. onCreate must run
 * first, because it binds every view and creates firestore and preferences.
 */
package com.chat.randomchatapp.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import common.util.AppUtils;

import app.listeners.ActionLogCompleteListener;
import app.listeners.ActionLogFailureListener;
import app.listeners.AddImagesClickListener;
import app.listeners.DeleteAccountClickListener;
import app.listeners.EditProfileBackListener;
import app.listeners.EditProfileGenreClickListener;
import app.listeners.ImageUploadFailureListener;
import app.listeners.ImageUploadSuccessListener;
import app.listeners.ProfileErrorListener;
import app.listeners.ProfileLoadListener;
import app.listeners.ProfileUpdateListener;
import app.listeners.SaveClickListener;
import app.listeners.StoragePermissionClickListener;
import app.BlockedNames;
import app.UserSession;
import app.adapters.SelectedImageAdapter;
import com.theartofdev.edmodo.cropper.CropImage;

import com.chat.randomchatapp.Models.SelectedImage;
import com.chat.randomchatapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class EditProfileActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView imagesRecyclerView;
    public RelativeLayout addImagesLayout;
    public RelativeLayout emptyImageBackground;
    public TextView genderText;
    public EditText aboutEdit, facebookEdit, instaEdit, twitterEdit, snapchatEdit;
    public TextView userNameText, saveButton, deleteAccountText;
    public SwitchCompat vipOnlySwitch;

    public ProgressBar progressBar;
    public FloatingActionButton addPhotoButton;
    /**
     * Topic labels shown as toggle buttons; each button's view id equals its index in this list.
     */
    public ArrayList<String> topicList = new ArrayList<>();
    /**
     * Backing list shared with imageAdapter. When it has fewer than five entries, a null
     * placeholder sits at the end as the add-image slot, so any code reading it must allow null
     * entries.
     */
    public ArrayList<SelectedImage> selectedImages = new ArrayList<>();
    /**
     * Storage names of images whose upload was started, in pick order; the first one becomes
     * userImage on save. A name is added before its upload finishes.
     */
    public ArrayList<String> uploadedImageNames = new ArrayList<>();
    public CircleImageView profileImage;
    public UserSession preferences;
    public FirebaseFirestore firestore;
    /**
     * Set by edits to the about text and by picked images, and read by onBackPressed to choose
     * between saving and leaving. It is cleared when the Firestore update completes, whether it
     * succeeded or failed.
     */
    public boolean hasUnsavedChanges = false;
    /**
     * JPEG bytes of the most recently processed image, overwritten by each pick.
     */
    public byte[] imageBytes;
    public SelectedImageAdapter imageAdapter;
    /**
     * Path of the latest crop result, read by the re-encoding step in onActivityResult.
     */
    public String lastImagePath;
    /**
     * Selected topic labels in tap order, without duplicates; saved to Firestore as a list and to
     * UserSession as a comma-joined string.
     */
    public ArrayList<String> interests = new ArrayList<>();
    /**
     * Counts upload starts. After it is incremented, the counter minus one becomes the prefix for
     * image names once there is more than one image.
     */
    public int uploadCounter = 0;

    // records that the user changed their images
    public static void logImageUpdate(EditProfileActivity activity) {
        HashMap<String, Object> actionMap = new HashMap<>();
        actionMap.put("action_type", "u_img");
        actionMap.put("action_time", ServerValue.TIMESTAMP);
        // setValue on user_action/<userId> replaces any earlier entry, so only the latest action
        // is kept. ServerValue.TIMESTAMP is filled in by the database server.
        FirebaseDatabase.getInstance().getReference().child("user_action").child(activity.preferences.getUserId()).setValue(actionMap)
                .addOnFailureListener(new ActionLogFailureListener(activity)).addOnCompleteListener(new ActionLogCompleteListener(activity));
    }

    /**
     * Flags the current user's UserData document as deleted and restricted, and overwrites the
     * device token with the literal string "null". It does nothing when no Firebase user is signed
     * in, and update changes only the listed fields.
     */
    public static void markAccountDeleted(EditProfileActivity activity) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            HashMap<String, Object> deleteMap = new HashMap<>();
            deleteMap.put("isAccountMarkedDeleted", true);
            deleteMap.put("restrictNewUser", true);
            deleteMap.put("userDeviceToken", "null");
            activity.firestore.collection("UserData").document(activity.preferences.getUserId()).update(deleteMap)
                    .addOnFailureListener(new ProfileErrorListener(activity)).addOnCompleteListener(new ProfileUpdateListener(activity));
        }
    }

    /**
     * Static entry point for listener classes that hold only the activity reference.
     */
    public static void saveChanges(EditProfileActivity activity) {
        activity.saveProfile();
    }

    /**
     * Handles the crop screen result: it inserts the new image ahead of the add-slot placeholder,
     * then re-encodes the image and starts its upload. Example: with [A, null], picking B removes
     * the null, appends B and appends null again, giving [A, B, null].
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the crop image screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = Uri.fromFile(new File(result.getUri().getPath()));
                String imagePath = result.getUri().getPath();
                lastImagePath = imagePath;
                // user has already selected images
                if (selectedImages.size() > 0) {
                    // The placeholder is removed first so that the new image is appended before it
                    // rather than after it.
                    if (selectedImages.get(selectedImages.size() - 1) == null) {
                        //removing the last object which is null
                        selectedImages.remove((selectedImages.size() - 1));
                        imagesRecyclerView.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    // A path already in the list is not added twice, but the placeholder is still
                    // re-added below.
                    if (!selectedImages.contains(new SelectedImage(imagePath))) {
                        //adding the new selected image to existing imagefiles
                        selectedImages.add(new SelectedImage(imagePath, false, "Main", ""));
                        imagesRecyclerView.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    //if user has not selected the 4 images
                    if (selectedImages.size() < 5) {
                        //adding a null value at last position for update image button
                        selectedImages.add(null);
                    }
                    // Redraws the whole grid after the single-item notifications, which covers the
                    // removed and re-added placeholder.
                    imagesRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // First image: the empty-state background is hidden and the list becomes
                    // [image, null].
                    emptyImageBackground.setVisibility(View.GONE);
                    if (!selectedImages.contains(new SelectedImage(imagePath))) {

                        selectedImages.add(new SelectedImage(imagePath, false, "Main", ""));
                        imagesRecyclerView.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    selectedImages.add(null);
                    imagesRecyclerView.getAdapter().notifyDataSetChanged();
                }

                Log.e("", "this is image array list " + selectedImages.get(0).getImgLink() + " this is image url " + imagePath);
                if (selectedImages.get(0) != null) {


                    try {
                        Log.e("", " calling UploadImageToFirebase " + (uploadCounter - 1));
                        // The screen is marked as changed before processing starts, so a failure
                        // below still leaves the flag set.
                        hasUnsavedChanges = true;
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        final String defaultSavePath = getCacheDir().getPath() + File.separator;
                        Bitmap.CompressFormat webpFormat = Bitmap.CompressFormat.WEBP;
                        final String customStorageInternal = defaultSavePath + Environment.DIRECTORY_PICTURES;
                        String customFilePath = new File(lastImagePath).getName();
                        // The copy goes to <cacheDir>/Pictures/<crop file name>, and the folder is
                        // created if it is missing so the stream can open.
                        final String customSavePath = customStorageInternal + File.separator + customFilePath;

                        File customSaveFolder = new File(customSavePath).getParentFile();
                        if (!customSaveFolder.exists()) {
                            customSaveFolder.mkdirs();
                        }

                        FileOutputStream outputStream = null;
                        Bitmap bitmap = null;

                        try {
                            outputStream = new FileOutputStream(customSavePath);
                            // Decodes the crop with target dimensions of 1000 by 1000 and writes
                            // it as WEBP at quality 60. The finally block flushes and closes the
                            // stream even if compression throws.
                            bitmap = AppUtils.decodeScaledBitmap(new File(lastImagePath), 1000, 1000);
                            bitmap.compress(webpFormat, 60, outputStream);

                        } finally {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        }


                        String customImagePath = new File(customSavePath).getAbsolutePath();
                        Log.e("", " calling UploadImageToFirebase 580 " + (uploadCounter - 1));
                        Uri imageUri = Uri.fromFile(new File(customImagePath));
                        // The WEBP copy is read back and encoded again as JPEG at quality 90;
                        // these bytes are what gets uploaded.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        //this is to turn the bitmap image to byte array to upload to firebase
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        imageBytes = baos.toByteArray();

                        Log.e("", " calling UploadImageToFirebase 588 " + (uploadCounter - 1));
                        // The upload runs only if the image is still present in the list.
                        if (selectedImages.contains(new SelectedImage(imagePath))) {
                            if (imageBytes != null) {
                                Log.e("", " calling UploadImageToFirebase 593 array size  " + selectedImages.size());
                                StorageReference storagePostImg = FirebaseStorage.getInstance().getReference();
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                                uploadCounter++;
                                // With exactly one image the list is [img, null], so the plain
                                // user image name is used; otherwise the counter prefix is added.
                                // Example: a second pick gives [A, B, null], uploadCounter rises
                                // to 2, and the name becomes "1_" plus the user image name.
                                final String imgName = selectedImages.size() <= 2 && selectedImages.get(1) == null ? preferences.getUserImageName() : (uploadCounter - 1) + "_" + preferences.getUserImageName();
                                StorageReference reference = storagePostImg.child("User_original_images/" + imgName);
                                Log.e("", " calling UploadImageToFirebase 607 " + (uploadCounter - 1));
                                Log.e("", "this is image counter " + (uploadCounter - 1));
                                // The name is recorded before putBytes finishes, so saveProfile
                                // can include an image whose upload later fails.
                                uploadedImageNames.add(imgName);
                                final StorageTask storageTask = reference.putBytes(imageBytes);
                                Log.e("", " calling UploadImageToFirebase 611 " + (uploadCounter - 1));


                                storageTask.addOnSuccessListener(new ImageUploadSuccessListener(this)).addOnFailureListener(new ImageUploadFailureListener(this));
                            }
                        }
                    } catch (Exception e) {
                        // An exception from decoding, file IO or upload setup removes the image
                        // from the grid and shows a toast.
                        Log.e("", "this is error " + e);
                        selectedImages.remove(new SelectedImage(imagePath));
                        imageAdapter.notifyDataSetChanged();
                        Toast.makeText(this, "Image could not be added", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == 204) {
                // Crop error path: shows the message from the crop library's error.
                Exception error = result.getError();
                Toast.makeText(this, "Image crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With pending edits, back runs saveProfile instead of leaving. The screen then closes only if
     * the update succeeds; because a failure also clears the flag, the next back press leaves.
     */
    @Override
    public void onBackPressed() {
        // pending edits are saved instead of leaving directly
        if (hasUnsavedChanges) {
            saveProfile();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Collects the form into one map and updates the user's UserData document. Image fields are
     * included only when uploadedImageNames has entries, so saving without new photos leaves the
     * stored ones in place; the first uploaded name is also stored in UserSession as
     * userProfilePic.
     */
    public final void saveProfile() {
        progressBar.setVisibility(View.VISIBLE);

        try {
            HashMap<String, Object> mapUserData = new HashMap<>();
            mapUserData.put("userAbout", aboutEdit.getText().toString());
            mapUserData.put("userIntrestList", interests);
            if (uploadedImageNames.size() > 0) {
                mapUserData.put("userImgList", uploadedImageNames);
                UserSession.editor.putString("userProfilePic", uploadedImageNames.get(0));
                UserSession.editor.commit();
                mapUserData.put("userImage", uploadedImageNames.get(0));
            }
            mapUserData.put("userVipTalkOnly", vipOnlySwitch.isChecked());
            mapUserData.put("user_fb_name", facebookEdit.getText().toString());
            mapUserData.put("user_insta_id", instaEdit.getText().toString());
            mapUserData.put("user_twitter_id", twitterEdit.getText().toString());
            mapUserData.put("user_snapchat_id", snapchatEdit.getText().toString());

            // Joins interests with commas for UserSession: ["Dating", "Friendship"] gives
            // "Dating,Friendship", and an empty list gives "".
            String interestsSelected = interests.size() > 0 ? interests.get(0) : "";
            for (int i = 1; i < interests.size(); i++) {
                interestsSelected += "," + interests.get(i);
            }
            UserSession.editor.putString("userKeyAbout", aboutEdit.getText().toString());
            UserSession.editor.putString("userKeyIntrest", interestsSelected);
            UserSession.editor.commit();
            firestore.collection("UserData").document(preferences.getUserId()).update(mapUserData).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // Success closes the screen, and failure keeps it open with a toast. Both
                    // paths clear the unsaved flag and hide the progress bar.
                    if (task.isSuccessful()) {
                        hasUnsavedChanges = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivity.this, "Profile update success", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        hasUnsavedChanges = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivity.this, "Profile update failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the map is only logged; nothing is written and the
            // progress bar stays visible.
            Log.e("", "this is error " + e);
        }
    }

    /**
     * Toggles a topic button. Selecting it adds its text to interests once, deselecting removes
     * it, and the style changes to match; views that are not Buttons are ignored.
     */
    public void genreClick(View view) {
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setSelected(!button.isSelected());
            if (button.isSelected()) {

                if (!interests.contains("" + button.getText())) {
                    interests.add("" + button.getText());
                }
                button.setBackgroundResource(R.drawable.rectangle_active_selected);
                // Padding is applied after the background because setting a background drawable
                // can replace the view's padding.
                button.setPadding(BlockedNames.dpToPx(12), 0, BlockedNames.dpToPx(12), 0);
                button.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (interests.contains("" + button.getText())) {
                    interests.remove("" + button.getText());
                }

                button.setBackgroundResource(R.drawable.rectangle_filled_light_grey);
                button.setTextColor(getResources().getColor(R.color.grey_800));
                button.setPadding(BlockedNames.dpToPx(12), 0, BlockedNames.dpToPx(12), 0);
            }
        }
    }

    /**
     * Opens the crop screen only when both storage permissions are granted. The two checks are
     * summed: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
     * are granted, while 0 + -1 = -1 leads to asking.
     */
    public void pickImageFromGallery() {
        int permissionCheck = ContextCompat.checkSelfPermission(EditProfileActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(EditProfileActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 permissions are granted at install time, so this branch does nothing on
            // those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck2 = ContextCompat.checkSelfPermission(EditProfileActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        + ContextCompat.checkSelfPermission(EditProfileActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    // When no rationale is due for either permission, the system dialog is
                    // requested with code 2001. Otherwise a Snackbar is shown, and its ENABLE
                    // action is handled by StoragePermissionClickListener.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(EditProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);

                    } else {
                        Snackbar.make(findViewById(android.R.id.content), R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY, Snackbar.LENGTH_INDEFINITE)
                                .setAction("ENABLE", new StoragePermissionClickListener(this)).show();

                    }
                }

            }
        } else {
            // Launches the crop screen with guidelines; its result returns to onActivityResult
            // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.ActivityBuilder builder = CropImage.activity();
            builder.setGuidelines(CropImageView.Guidelines.ON);
            builder.start(EditProfileActivity.this);

        }
    }

    /**
     * Binds views and listeners, starts loading the stored profile, and builds one toggle button
     * per topic.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);
        facebookEdit = findViewById(R.id.facebook_name);
        instaEdit = findViewById(R.id.insta_id);
        twitterEdit = findViewById(R.id.twitter_id);
        snapchatEdit = findViewById(R.id.snapchat_id);
        emptyImageBackground = findViewById(R.id.empty_image_background);
        addImagesLayout = findViewById(R.id.add_images);
        imagesRecyclerView = findViewById(R.id.selectedImagesGridView);
        // Four columns. The adapter gets the same selectedImages list, so changes made in
        // onActivityResult appear after the notify calls.
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new SelectedImageAdapter(this, selectedImages, false);
        imagesRecyclerView.setAdapter(imageAdapter);
        vipOnlySwitch = findViewById(R.id.set_only_vip_member_talk);
        userNameText = findViewById(R.id._user_name);
        genderText = findViewById(R.id.userGender);
        aboutEdit = findViewById(R.id.about_user);
        profileImage = findViewById(R.id.userProfileImg);
        addPhotoButton = findViewById(R.id.add_user_photo);
        saveButton = findViewById(R.id.save_btn);
        deleteAccountText = findViewById(R.id.delete_account);
        progressBar = findViewById(R.id.progress_bar);
        toolbar = findViewById(R.id.toolbar);
        firestore = FirebaseFirestore.getInstance();
        preferences = new UserSession(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        JavaMainActivity.screenDensity = metrics.density;

        // Only non-empty about text sets the flag, so clearing the field alone does not count as a
        // change.
        aboutEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aboutEdit.getText().toString().length() > 0) {
                    hasUnsavedChanges = true;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new EditProfileBackListener(this));

        addImagesLayout.setOnClickListener(new AddImagesClickListener(this));

        deleteAccountText.setOnClickListener(new DeleteAccountClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        // Asynchronous load of the UserData document; ProfileLoadListener receives the result.
        firestore.collection("UserData").document(preferences.getUserId()).get().addOnCompleteListener(new ProfileLoadListener(this));

        FlexboxLayout flexboxLayout = findViewById(R.id.flex_box);

        topicList.add("Just time pass");
        // This entry is an empty string, so its button shows no text.
        topicList.add("");

        topicList.add("Sexy topic");
        topicList.add("Hot topics");
        topicList.add("Friendship");
        topicList.add("Story Share");
        topicList.add("Casual Talks");
        topicList.add("True friendship");
        topicList.add("Mature Talks");
        topicList.add("Dating");
        topicList.add("Trending topics");
        topicList.add("Good talks only");
        topicList.add("Serious Dating");

        // Each button gets its index as its view id and its own EditProfileGenreClickListener.
        // Heights are 32 dp, and margins and padding are converted with BlockedNames.dpToPx.
        for (int i = 0; i < topicList.size(); i++) {
            Button button = new Button(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, BlockedNames.dpToPx(32));
            params.setMargins(BlockedNames.dpToPx(6),
                    BlockedNames.dpToPx(4),
                    BlockedNames.dpToPx(6),
                    BlockedNames.dpToPx(4));
            button.setLayoutParams(params);


            button.setBackgroundResource(R.drawable.rectangle_filled_light_grey);
            button.setAllCaps(false);
            button.setTextColor(getResources().getColor(R.color.grey_800));
            button.setOnClickListener(new EditProfileGenreClickListener(this));
            button.setText(topicList.get(i));
            button.setId(i);

            button.setPadding(BlockedNames.dpToPx(12), 0, BlockedNames.dpToPx(12), 0);

            flexboxLayout.addView(button);
        }

    }

    /**
     * Request 2001 resumes the gallery pick when read permission is now granted; write permission
     * is not checked again here. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2001: {
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(EditProfileActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    CropImage.ActivityBuilder builder = CropImage.activity();
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.start(EditProfileActivity.this);
                }
            }
        }
    }
}
