/*
 * Completion handler for a Firestore user document on the calling screen: when the document exists
 * it is mapped to UserDataModel, the name is shown and the first profile image is loaded from
 * Firebase Storage with a placeholder chosen by gender. A failed task or missing document changes
 * nothing.
 */
package app.listeners;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;

/**
 * UserDataLoadListener - call after user data load from firestore
 */
public class UserDataLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final CallingJavaActivity activity;

    public UserDataLoadListener(CallingJavaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            if (snapshot.exists()) {
                activity.userData = snapshot.toObject(UserDataModel.class);
                // Image names from userImgList are resolved as children of the
                // User_original_images folder.
                activity.storageReference = FirebaseStorage.getInstance().getReference().child("User_original_images");
                // Concatenating with "" turns a null name into the text "null" rather than
                // throwing.
                activity.userNameText.setText("" + activity.userData.getUserName());
                try {
                    // Compared case-insensitively, so "female" matches too; any other non-null
                    // value gets the male icons.
                    if (activity.userData.getUserGender().equalsIgnoreCase("Female")) {
                        // The placeholder shows while loading and the error drawable if loading
                        // fails; DiskCacheStrategy.ALL caches both the downloaded data and the
                        // cropped result.
                        Glide.with(activity)
                                .load((activity.storageReference.child(activity.userData.getUserImgList().get(0))))
                                .placeholder(R.drawable.ic_female)
                                .error(R.drawable.ic_female)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(activity.userImage);
                    } else {
                        Glide.with(activity)
                                .load((activity.storageReference.child(activity.userData.getUserImgList().get(0))))
                                .placeholder(R.drawable.ic_male)
                                .error(R.drawable.ic_male)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(activity.userImage);
                    }
                } catch (Exception e) {
                    // An empty image list or a null gender throws inside the try; it is logged and
                    // the image view keeps whatever it showed.
                    Log.e("", "this is error " + e.getMessage(), e);
                }
            }
        }
    }
}
