/*
 * Plays one feed video and shows its reactions. onCreate fills the like and dislike labels from
 * the "vids_data" extra, wires the controls, then fetches the video's document from
 * "youtube_videos" for VideoLoadListener. onVideoLoaded refreshes the labels and only then
 * initializes the YouTube player, which loads the video in onInitializationSuccess.
 * commentsVisible links the comments panel to the back button.
 */
package com.chat.randomchatapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.firestore.FirebaseFirestore;

import app.UserSession;
import app.listeners.DislikeClickListener;
import app.listeners.LikeClickListener;
import app.listeners.VideoLoadListener;
import app.listeners.VideoToggleClickListener;

/**
 * One video of the feed (extra "vids_data"): the player, its like and dislike counts, and its comments, both as a
 * panel (CommentsFragment) and as the full comments screen.
 */
public class VideoPlayScreen extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public YouTubePlayerView youTubeView;
    public TextView likeButton;
    public TextView dislikeButton;
    public TextView commentCountText;
    public TextView showComments;
    public View commentContainer;

    public UserSession session;
    public FullVideoModel video;
    // Set while a like/dislike update is in flight so taps are not processed twice.
    public boolean isReactionUpdating = false;
    /**
     * True while the comments panel is open; hideComments clears it, and onBackPressed checks it
     * first.
     */
    public boolean commentsVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_screen);
        youTubeView = findViewById(R.id.video_view);
        likeButton = findViewById(R.id.like_video);
        dislikeButton = findViewById(R.id.dislike_video);
        commentCountText = findViewById(R.id.comment_count);
        showComments = findViewById(R.id.show_comments);
        commentContainer = findViewById(R.id.fragment_cmt_container);

        session = new UserSession(this);
        video = (FullVideoModel) getIntent().getSerializableExtra("vids_data");
        // The first fill uses the values that came with the intent, before any fetch.
        refreshVideoCounts(this);

        likeButton.setOnClickListener(new LikeClickListener(this));
        dislikeButton.setOnClickListener(new DislikeClickListener(this));
        showComments.setOnClickListener(new VideoToggleClickListener(this));
        commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment count opens the full comments screen with the same video object and
                // slides it up over this screen.
                Intent intent = new Intent(VideoPlayScreen.this, CmntForVideos.class);
                intent.putExtra("vids_data", video);
                startActivity(intent);
                overridePendingTransition(R.anim.item_anim_comes_up, R.anim.nothing);
            }
        });

        FirebaseFirestore.getInstance().collection("youtube_videos").document(video.getVideo_id()).get()
                .addOnCompleteListener(new VideoLoadListener(this));
    }

    /**
     * Static and given the screen, so a listener that holds only the screen can call it. The
     * player is initialized here, after the document has arrived, with the API key from resources
     * and the screen as its OnInitializedListener.
     */
    public static void onVideoLoaded(VideoPlayScreen screen) {
        refreshVideoCounts(screen);
        screen.youTubeView.initialize(screen.getResources().getString(R.string.YOUTUBE_API_KEY), screen);
    }

    /**
     * The counts go into the like_count and dislike_count format strings. Each button is marked
     * selected when the user's id is in the matching list; with id "u1" only in likedUserList,
     * only the like button is selected.
     */
    public static void refreshVideoCounts(VideoPlayScreen screen) {
        screen.likeButton.setText(screen.getString(R.string.like_count, screen.video.getYt_like_count()));
        screen.dislikeButton.setText(screen.getString(R.string.dislike_count, screen.video.getYt_dislike_count()));
        screen.likeButton.setSelected(screen.video.getLikedUserList().contains(screen.session.getUserId()));
        screen.dislikeButton.setSelected(screen.video.getDislikedUserList().contains(screen.session.getUserId()));
    }

    public void hideComments() {
        commentsVisible = false;
        commentContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.item_anim_push_down));
        commentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With the panel open, back only closes it; a second press leaves the screen.
        if (commentsVisible) {
            hideComments();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // loadVideo starts playback on its own, unlike cueVideo.
        player.loadVideo(video.getVideo_id());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }
}
