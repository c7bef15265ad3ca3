/*
 * Manages the user's private image grid: it loads what is stored, lets the user crop and upload
 * new images to Firebase Storage, and deletes them. imageList feeds the grid adapter and ends with
 * one null entry after each add, while imageNames holds only the storage names. addImages starts
 * the crop screen, and its result returns through onActivityResult, which uploads a JPEG and
 * appends it. deleteImage removes the image from the grid first and then from storage. Loading,
 * saving, and upload or delete results go to listener classes that hold this activity.
 */
package com.chat.randomchatapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Models.SelectedImage;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import app.UserSession;
import app.adapters.SelectedImageAdapter;
import app.listeners.ImageDeleteFailureListener;
import app.listeners.ImageDeleteSuccessListener;
import app.listeners.ImageUploadSuccessListener;
import app.listeners.PrivateImagesClickListener;
import app.listeners.PrivateImagesLoadListener;
import app.listeners.PrivateImagesSaveListener;
import common.util.AppUtils;

/*
 * AddPrivateImages => the user's private images, shown to others who unlock them
 */
public class AddPrivateImages extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public View emptyView;
    public ArrayList<SelectedImage> imageList = new ArrayList<>();
    /**
     * Storage object names under User_original_images, one per real image, in the same order as
     * the images in imageList.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    public FirebaseFirestore firestore;
    public UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_private_images);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SelectedImageAdapter(this, imageList, true));
        findViewById(R.id.add_images).setOnClickListener(new PrivateImagesClickListener(this));
        findViewById(R.id.save_btn).setOnClickListener(new PrivateImagesSaveListener(this));
        firestore = FirebaseFirestore.getInstance();
        userSession = new UserSession(this);
        // The stored images are read from this user's UserData document and passed to
        // PrivateImagesLoadListener.
        firestore.collection("UserData").document(userSession.getUserId()).get()
                .addOnCompleteListener(new PrivateImagesLoadListener(this));
    }

    public void addImages() {
        // Opens the cropper with guidelines shown; the result comes back to onActivityResult with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    public void deleteImage(int position) {
        // Removes the same position from both lists, which relies on the two sharing indices up to
        // the trailing null.
        imageList.remove(position);
        String imgName = imageNames.remove(position);
        // When the last real image goes, the leftover null entry is cleared too and the empty view
        // returns.
        if (imageNames.isEmpty()) {
            imageList.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // The grid updates before the storage delete finishes; the two listeners handle its
        // outcome.
        FirebaseStorage.getInstance().getReference().child("User_original_images/" + imgName).delete()
                .addOnSuccessListener(new ImageDeleteSuccessListener(this))
                .addOnFailureListener(new ImageDeleteFailureListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop image screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                String imagePath = CropImage.getActivityResult(data).getUri().getPath();
                // Scaled through AppUtils with 1000 by 1000 as the target, then compressed in
                // memory as JPEG at quality 90.
                Bitmap bitmap = AppUtils.decodeScaledBitmap(new File(imagePath), 1000, 1000);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                // The "p" prefix plus the current milliseconds gives each upload by the same user
                // a different name ahead of their image name.
                String imgName = "p" + System.currentTimeMillis() + "_" + userSession.getUserImageName();
                // Only success is listened for; the grid below updates at once, without waiting
                // for the upload.
                FirebaseStorage.getInstance().getReference().child("User_original_images/" + imgName)
                        .putBytes(baos.toByteArray()).addOnSuccessListener(new ImageUploadSuccessListener(this));
                if (imageList.size() > 0) {
                    //removing the last object which is null
                    imageList.remove(imageList.size() - 1);
                }
                // After the trailing null is removed, the new image is appended and a null goes
                // back on the end, e.g. [a, null] becomes [a, b, null].
                imageList.add(new SelectedImage(imagePath, false, "Main", imgName));
                imageList.add(null);
                imageNames.add(imgName);
                emptyView.setVisibility(View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception here is only logged; if it comes before the lists change, the grid
                // stays as it was.
                Log.e("", "this is error " + e);
            }
        }
    }
}
