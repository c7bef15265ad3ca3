/*
 * Holds a video's id, reaction counts and the ids of users who liked or disliked it;
 * VideoPlayScreen's refreshVideoCounts reads these to draw its buttons.
 */
package com.chat.randomchatapp.Models;

import java.io.Serializable;
import java.util.ArrayList;

/** A video of the feed, as a Firestore document and the "vids_data" intent extra. */
public class FullVideoModel implements Serializable {
    public String video_id;
    public long yt_like_count, yt_dislike_count, yt_comment_count;
    /**
     * These lists start empty, so contains can be called on an object from the intent without a
     * null check.
     */
    public ArrayList<String> likedUserList = new ArrayList<>();
    public ArrayList<String> dislikedUserList = new ArrayList<>();

    public String getVideo_id() {
        return video_id;
    }

    public long getYt_like_count() {
        return yt_like_count;
    }

    public void setYt_like_count(long yt_like_count) {
        this.yt_like_count = yt_like_count;
    }

    public long getYt_dislike_count() {
        return yt_dislike_count;
    }

    public void setYt_dislike_count(long yt_dislike_count) {
        this.yt_dislike_count = yt_dislike_count;
    }

    /**
     * The comment total has a getter but no setter, unlike the like and dislike counts.
     */
    public long getYt_comment_count() {
        return yt_comment_count;
    }

    public ArrayList<String> getLikedUserList() {
        return likedUserList;
    }

    public void setLikedUserList(ArrayList<String> likedUserList) {
        this.likedUserList = likedUserList;
    }

    public ArrayList<String> getDislikedUserList() {
        return dislikedUserList;
    }

    public void setDislikedUserList(ArrayList<String> dislikedUserList) {
        this.dislikedUserList = dislikedUserList;
    }
}
