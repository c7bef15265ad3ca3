/*
 * Shows one image full screen by having Glide load the address from the "media_source" extra into
 * the layout's single image view.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chat.randomchatapp.R;

/**
 * OpenMediaFile - Shows the image of a chat message full screen
 */
public class OpenMediaFile extends AppCompatActivity {

    public ImageView mediaImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media_file);
        mediaImage = findViewById(R.id.media_image);
        // Glide loads asynchronously and ties the request to this activity's lifecycle, so the
        // image appears some time after onCreate returns.
        Glide.with(this).load(getIntent().getStringExtra("media_source")).into(mediaImage);
    }
}
