/*
 * Shows a list of image names as centre-cropped pictures, each loaded by Glide from a Firebase
 * Storage folder. The folder is the reference passed in, or the root "User_original_images" folder
 * when that is null. The adapter only reads the list it is given, so the caller must notify it
 * after changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.randomchatapp.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

/**
 * ProfileImageAdapter - A user's images by name, loaded from imageRef (User_original_images when null)
 */
public class ProfileImageAdapter extends RecyclerView.Adapter<ProfileImageAdapter.ImageHolder> {

    public final ArrayList<String> images;
    public final Context context;
    public final StorageReference imageRef;

    public ProfileImageAdapter(ArrayList<String> images, Context context, StorageReference imageRef) {
        this.images = images;
        this.context = context;
        this.imageRef = imageRef;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The folder is resolved on each bind rather than once, so a null imageRef is never stored
        // or replaced.
        StorageReference folder = imageRef != null ? imageRef
                : FirebaseStorage.getInstance().getReference().child("User_original_images");
        // Each entry is a child name under the folder. The user icon is shown both while loading
        // and when the load fails.
        Glide.with(context).load(folder.child(images.get(position))).placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
