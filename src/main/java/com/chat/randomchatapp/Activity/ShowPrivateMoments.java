/*
 * Shows the private images of the user passed as "usr_prof_data" in a vertical list. Their
 * addresses are copied into imageList, which backs ProfileImageAdapter, and the back button
 * finishes the screen through FinishClickListener.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;

import java.util.ArrayList;

import app.adapters.ProfileImageAdapter;
import app.listeners.FinishClickListener;

/*
 * ShowPrivateMoments => the private images of the user passed in "usr_prof_data"
 */
public class ShowPrivateMoments extends AppCompatActivity {
    public UserDataModel userData;
    public ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_private_moments);
        userData = (UserDataModel) getIntent().getSerializableExtra("usr_prof_data");
        // A missing user or a null image list leaves imageList empty, so the screen shows an empty
        // list instead of failing.
        if (userData != null && userData.getUserPrivateImgList() != null) {
            imageList.addAll(userData.getUserPrivateImgList());
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProfileImageAdapter(imageList, this, null));
        findViewById(R.id.backBtn).setOnClickListener(new FinishClickListener(this));
    }
}
