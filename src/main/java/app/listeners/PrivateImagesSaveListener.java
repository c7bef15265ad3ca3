/*
 * Save button for AddPrivateImages. A nonempty imageNames list is written to the user's UserData
 * document under userPrivateImgList, and completion goes to PrivateImagesUpdateListener. With no
 * names, the screen finishes without any write.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.AddPrivateImages;

import java.util.HashMap;
import java.util.Map;

public class PrivateImagesSaveListener implements View.OnClickListener {
    private final AddPrivateImages images;

    public PrivateImagesSaveListener(AddPrivateImages images) {
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        if (images.imageNames.size() > 0) {
            Map<String, Object> mapObj = new HashMap<>();
            if (images.imageNames.size() > 0) {
                mapObj.put("userPrivateImgList", images.imageNames);
                // update replaces the whole field with the current list, and it fails if the
                // document does not exist.
                images.firestore.collection("UserData").document(images.userSession.getUserId())
                        .update(mapObj)
                        .addOnCompleteListener(new PrivateImagesUpdateListener(images));
            }

        } else {
            images.finish();
        }
    }
}
