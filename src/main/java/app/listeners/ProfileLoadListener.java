/*
 * Fills the edit-profile form from a stored profile. One read maps the document to UserDataModel,
 * copies the text fields and the VIP-only switch, and rebuilds the image lists from the stored
 * names. It then loads the first image as the profile picture, selects the matching interest
 * buttons and clears the unsaved-changes flag.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.chat.randomchatapp.Models.SelectedImage;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;

public class ProfileLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final EditProfileActivity activity;

    public ProfileLoadListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed read or a missing document leaves the form untouched.
        if (!task.isSuccessful() || !task.getResult().exists()) {
            return;
        }
        UserDataModel user = task.getResult().toObject(UserDataModel.class);
        activity.userNameText.setText(user.getUserName());
        activity.genderText.setText(user.getUserGender());
        activity.aboutEdit.setText(user.getUserAbout());
        activity.facebookEdit.setText(user.getUser_fb_name());
        activity.instaEdit.setText(user.getUser_insta_id());
        activity.twitterEdit.setText(user.getUser_twitter_id());
        activity.snapchatEdit.setText(user.getUser_snapchat_id());
        activity.vipOnlySwitch.setChecked(user.isUserVipTalkOnly());
        // the stored images stay in the saved list; new uploads are numbered after them
        for (String name : user.getUserImgList()) {
            // Each stored name becomes an already-uploaded SelectedImage and is also kept in
            // uploadedImageNames, so both lists receive the same names in the same order.
            activity.selectedImages.add(new SelectedImage("", true, "Main", name));
            activity.uploadedImageNames.add(name);
        }
        // Example: a profile with 3 stored images sets uploadCounter to 3.
        activity.uploadCounter = activity.uploadedImageNames.size();
        if (activity.selectedImages.size() > 0) {
            activity.emptyImageBackground.setVisibility(View.GONE);
            // The trailing null entry is added only when images exist; with none, the empty
            // background stays visible and no picture is loaded.
            activity.selectedImages.add(null);
            // The first stored name is the one shown as the profile picture, read from
            // User_original_images in Firebase Storage.
            Glide.with(activity).load(FirebaseStorage.getInstance().getReference()
                    .child("User_original_images/" + user.getUserImgList().get(0))).into(activity.profileImage);
        }
        activity.imageAdapter.notifyDataSetChanged();
        FlexboxLayout flexBox = activity.findViewById(R.id.flex_box);
        for (int i = 0; i < flexBox.getChildCount(); i++) {
            // Every child of flex_box is cast to Button, so that layout must hold only buttons.
            Button button = (Button) flexBox.getChildAt(i);
            // Only unselected buttons whose text matches a stored interest go through genreClick,
            // so an interest that is already selected is not passed to it again.
            if (user.getUserIntrestList().contains(button.getText().toString()) && !button.isSelected()) {
                activity.genreClick(button);
            }
        }
        // filling the fields is not an edit
        activity.hasUnsavedChanges = false;
    }
}
