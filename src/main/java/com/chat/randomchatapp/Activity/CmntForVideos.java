/*
 * Shows the comments of one video, stored under youtube_videos/{video id}/UserComments in
 * Firestore, newest first in pages of 12, and fetches the next page when the list is scrolled near
 * its end. When the cached comment shows no vote by the user, a like or dislike tap writes
 * straight to the document. Otherwise the document is re-read, and LikeToggleListener or
 * DislikeToggleListener decides and writes the change before their update listeners patch the
 * cached row. The updating flag allows one vote at a time: each vote path sets it, and every
 * completion or early exit clears it. Signed-out users are sent to the login screen.
 */
package com.chat.randomchatapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CmntBackClickListener;
import app.listeners.CommentFailureListener;
import app.listeners.CommentSubmitClickListener2;
import app.listeners.CommentsLoadListener;
import app.chat.common.adapters.CommentAdapter;
import app.UserSession;

import com.chat.randomchatapp.Models.CommentModel;
import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields are public because the listener classes read and write them directly, for example
 * session, comments, commentAdapter and updating.
 */
public class CmntForVideos extends AppCompatActivity {


    public RecyclerView comment_list;
    public CommentAdapter commentAdapter;
    public ProgressBar progressBar;
    public FullVideoModel video;
    public EditText commentInput;
    public TextView cmt_heading;
    public ImageView ivSend;
    public ImageView ivBack;

    public UserSession session;
    public FirebaseFirestore firestore;
    /**
     * True while a page fetch is outstanding; the scroll check starts a fetch only when it is
     * false. This class sets it but never clears it.
     */
    public boolean loading;
    public LinearLayoutManager layoutManager;
    public int totalItems;
    public int lastVisiblePosition;
    public Query lastQuery;
    /**
     * Cache of loaded comments; vote callbacks patch its entries in place by adapter position.
     */
    public ArrayList<CommentModel> comments = new ArrayList<>();


    // Set while a like/dislike update is in flight so taps are not processed twice.
    public boolean updating = false;
    /**
     * Number of rows left below the last visible one at which the next page is requested: with 12
     * items loaded, a fetch starts once position 2 is visible, because 12 <= 2 + 10.
     */
    public int prefetchThreshold = 10;
    public boolean hasMore = true;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.item_anim_push_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_comment_for_videos);
        commentInput = findViewById(R.id.type_your_cmt);
        ivSend = findViewById(R.id.ivSend);
        ivBack = findViewById(R.id.ivBack);
        cmt_heading = findViewById(R.id.cmt_heading);
        comment_list = findViewById(R.id.comment_list);
        progressBar = findViewById(R.id.loading_progress);
        // The launching intent must carry the video under vids_data, because its id keys every
        // Firestore path built here.
        video = (FullVideoModel) getIntent().getSerializableExtra("vids_data");

        session = new UserSession(CmntForVideos.this);
        firestore = FirebaseFirestore.getInstance();

        comment_list.setHasFixedSize(true);

        comment_list.setItemViewCacheSize(20);

        // The adapter holds this same list, so changes made by the vote listeners appear once
        // notifyItemChanged is called.
        commentAdapter = new CommentAdapter(comments, this, null);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        comment_list.setLayoutManager(layoutManager);
        comment_list.setAdapter(commentAdapter);




        lastQuery = firestore.collection("youtube_videos").document(video.getVideo_id())
                .collection("UserComments")
                .orderBy("comment_added_timestamp",
                        Query.Direction.DESCENDING)
                .limit(12);


        // Set before the first fetch so that a scroll during it cannot start a second one.
        loading = true;


        lastQuery.get()
                .addOnCompleteListener(new CommentsLoadListener(this, lastQuery))
                .addOnFailureListener(new CommentFailureListener(this));

        comment_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItems = layoutManager.getItemCount();
                // findLastVisibleItemPosition returns -1 when no row is shown, so an empty list
                // gives 0 <= 9 and passes the size test.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page when the list is scrolled close to its end.
                if (!loading && totalItems <= (lastVisiblePosition + prefetchThreshold) && hasMore) {

                    lastQuery.get()
                            .addOnCompleteListener(new CommentsLoadListener(CmntForVideos.this, lastQuery))
                            .addOnFailureListener(new CommentFailureListener(CmntForVideos.this));
                    // Task listeners added without an executor run on the main thread after this
                    // callback returns, so setting the flag after get() still blocks a duplicate
                    // request.
                    loading = true;

                }

            }
        });


        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text, even only spaces, switches to the gradient send icon; clearing the
                // field restores the plain one.
                if (! editable.toString().isEmpty()) {
                    ivSend.setImageResource(R.drawable.ic_send_gradient);
                } else {
                    ivSend.setImageResource(R.drawable.ic_send_button);
                }
            }
        });


        ivBack.setOnClickListener(new CmntBackClickListener(this));


        ivSend.setOnClickListener(new CommentSubmitClickListener2(this));



    }



    /**
     * Fills the reply fields on the given comment itself, not on a copy: the parent is this video,
     * the reply target is the comment's own author and the type names the Firestore collection.
     */
    public void openReplyScreen(CommentModel commentModel) {

        Intent replyIntent = new Intent(this, ReplyListActivity.class);
        commentModel.setParentId(video.getVideo_id());
        commentModel.setReplyToUserId(commentModel.getUser_id());
        commentModel.setReplyToUserName(commentModel.getUser_name());
        commentModel.setCmtType("youtube_videos");
        replyIntent.putExtra("cmt_data", commentModel);
        startActivity(replyIntent);

        overridePendingTransition(R.anim.item_anim_comes_up, R.anim.nothing);

    }


    /**
     * Likes a comment for the signed-in user. pos is the comment's index in comments at tap time,
     * and it is used to patch and redraw that row after the write.
     */
    public void likeComment(CommentModel commentModel, int pos) {

        if (updating) {
            return;
        }

        // Set before the login check, so the signed-out branch must clear it again.
        updating = true;

        if(session.isLoggedIn()) {

            DocumentReference reference = firestore.collection("youtube_videos").document(video.getVideo_id())
                    .collection("UserComments").document(commentModel.getComment_id());

            HashMap<String, Object> updates = new HashMap<>();
            // Decided on the cached comment only: with no vote by this user, one update adds the
            // id to likedUserList and increments c_like_count on the server.
            if(! (commentModel.getDislikedUserList().contains(session.getUserId())) && ! (commentModel.getLikedUserList().contains(session.getUserId())))
            {

                // The new list is a copy, so the cached comment changes only after the server
                // accepts the write.
                ArrayList<String> likedUserList = new ArrayList<>(commentModel.getLikedUserList());
                likedUserList.add(session.getUserId());

                updates.put("likedUserList", FieldValue.arrayUnion(session.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));

                reference.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        // Cleared on failure too, so a failed write does not block later votes.
                        updating = false;
                        if(task.isSuccessful())
                        {
                            comments.get(pos).setLikedUserList(likedUserList);
                            // The new count is the tapped model's count plus one, so 4 is shown as
                            // 5; it is not read back from the server.
                            comments.get(pos).setC_like_count(commentModel.getC_like_count()+1);
                            commentAdapter.notifyItemChanged(pos);
                        }

                    }
                });


            }
            else {
                // The user already voted: reload the comment and toggle the vote.
                reference.get().addOnCompleteListener(new LikeToggleListener(this, updates, reference, pos));
            }


        }
        else
        {
            updating = false;
            navigateToLogin();
        }
    }






    /**
     * Mirror of likeComment for dislikes: a first vote adds to dislikedUserList and
     * c_dislike_count, while any existing vote goes through DislikeToggleListener after a fresh
     * read.
     */
    public void dislikeComment(CommentModel commentModel, int pos) {

        if (updating) {
            return;
        }

        updating = true;

        if(session.isLoggedIn()) {

            DocumentReference reference = firestore.collection("youtube_videos").document(video.getVideo_id())
                    .collection("UserComments").document(commentModel.getComment_id());

            final HashMap<String, Object> updates = new HashMap<>();


            if(! (commentModel.getDislikedUserList().contains(session.getUserId())) && ! (commentModel.getLikedUserList().contains(session.getUserId())))
            {

                ArrayList<String> dislikedUserList = new ArrayList<>(commentModel.getDislikedUserList());
                dislikedUserList.add(session.getUserId());

                updates.put("dislikedUserList", FieldValue.arrayUnion(session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));

                reference.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        updating = false;
                        if(task.isSuccessful())
                        {
                            comments.get(pos).setDislikedUserList(dislikedUserList);
                            comments.get(pos).setC_dislike_count(commentModel.getC_dislike_count()+1);
                            commentAdapter.notifyItemChanged(pos);
                        }

                    }
                });


            }
            else {
                // The user already voted: reload the comment and toggle the vote.
                reference.get().addOnCompleteListener(new DislikeToggleListener(this, updates, reference, pos));
            }

        }
        else
        {
            updating = false;
            navigateToLogin();
        }
    }





    /**
     * Opens the login screen without finishing this one, so pressing back returns here.
     */
    public final void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivityScreen.class);
        startActivity(intent);
    }




}
