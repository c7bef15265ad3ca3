/*
 * Backs an image grid where a null list entry is the tappable "add image" slot and every other
 * entry is a SelectedImage. Uploaded images load from Firebase Storage under
 * "User_original_images/" plus their download name, and others load from their local file path.
 * Tapping the add slot calls EditProfileActivity.pickImageFromGallery or
 * AddPrivateImages.addImages, depending on the hosting context. Tapping the remove icon calls
 * AddPrivateImages.deleteImage with the row's current position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.randomchatapp.Activity.AddPrivateImages;
import com.chat.randomchatapp.Activity.EditProfileActivity;
import com.chat.randomchatapp.Models.SelectedImage;
import com.chat.randomchatapp.R;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * SelectedImageAdapter - Grid of the user's images; a null entry is the "add image" slot.
 * Stored images (uploadStatus) load from User_original_images, new ones from their file.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ImageHolder> {

    public final Context context;
    public final ArrayList<SelectedImage> images;
    public final boolean canDelete;

    public SelectedImageAdapter(Context context, ArrayList<SelectedImage> images, boolean canDelete) {
        this.context = context;
        this.images = images;
        this.canDelete = canDelete;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        SelectedImage image = images.get(position);
        if (image == null) {
            // A null entry shows a grey tile and hides the remove icon.
            holder.image.setImageResource(R.drawable.rectangle_filled_light_grey);
            holder.remove.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any context that is not EditProfileActivity is cast to AddPrivateImages,
                    // which throws ClassCastException for any other host.
                    if (context instanceof EditProfileActivity) {
                        ((EditProfileActivity) context).pickImageFromGallery();
                    } else {
                        ((AddPrivateImages) context).addImages();
                    }
                }
            });
            return;
        }
        // isUploadStatus picks the source: a Storage reference built from the download name, or a
        // File from the image link.
        Object model = image.isUploadStatus()
                ? FirebaseStorage.getInstance().getReference().child("User_original_images/" + image.getDownloadUrl())
                : new File(image.getImgLink());
        Glide.with(context).load(model).placeholder(R.drawable.user_icon).centerCrop().into(holder.image);
        // Clears the click listener a recycled add-slot holder may still carry, so a tap on a real
        // image does not open the picker.
        holder.image.setOnClickListener(null);
        // The remove icon shows only when the adapter was built with canDelete.
        holder.remove.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // The position is read at click time, so it reflects rows inserted or removed since
        // binding.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddPrivateImages) context).deleteImage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image, remove;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
