/*
 * Loads a user's saved private images into AddPrivateImages after a Firestore read. Each name in
 * the document's userPrivateImgList becomes a SelectedImage in images.imageList and is also
 * recorded in images.imageNames, so both lists stay in step. Once imageList holds anything, the
 * empty view is hidden and the static recyclerView adapter is told to redraw.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.chat.randomchatapp.Models.SelectedImage;
import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class PrivateImagesLoadListener implements OnCompleteListener<DocumentSnapshot> {
    private final AddPrivateImages images;

    public PrivateImagesLoadListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            Log.e("", " this is error ");
            DocumentSnapshot snapshot = task.getResult();
            if (snapshot.exists()) {
                UserDataModel dataModel = snapshot.toObject(UserDataModel.class);
                // A null or empty list adds nothing, but entries already in imageList still reach
                // the check below.
                if (dataModel.getUserPrivateImgList() != null && dataModel.getUserPrivateImgList().size() > 0) {
                    for (int i = 0; i < dataModel.getUserPrivateImgList().size(); i++) {
                        images.imageList.add(new SelectedImage("", true, "Main", dataModel.getUserPrivateImgList().get(i)));
                        images.imageNames.add(dataModel.getUserPrivateImgList().get(i));
                    }
                }
            }
            // Only a nonempty list hides the empty view and triggers a refresh; otherwise the
            // screen stays as it was.
            if (images.imageList.size() > 0) {
                images.emptyView.setVisibility(View.GONE);
                // trailing null entry marks the list's end for the adapter
                images.imageList.add(null);
                AddPrivateImages.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
