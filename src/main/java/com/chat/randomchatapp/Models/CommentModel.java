/*
 * Holds a comment's fields with matching accessors, so Firestore's toObject can fill one from a
 * document and code can build one by hand. Serializable is what putExtra and getSerializableExtra
 * need to carry it between screens.
 */
package com.chat.randomchatapp.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/** A comment (or reply) on a video, as a Firestore document and the "cmt_data" intent extra. */
public class CommentModel implements Serializable {
    /**
     * Firestore maps values by field and property name, so these snake-case names must match the
     * stored field names; the stored "user_comment" fills user_comment.
     */
    public String comment_id, user_id, user_name, user_profile_image, user_comment;
    public String parentId, replyToUserId, replyToUserName, cmtType;
    /**
     * When mapped, Firestore converts a stored Timestamp into a java.util.Date.
     */
    public Date comment_added_timestamp;
    /**
     * Firestore stores whole numbers as 64-bit values, which is why these are long. c_reply_count
     * has a setter but no getter here.
     */
    public long c_like_count, c_dislike_count, c_reply_count;
    /**
     * These lists start empty, so contains checks work on a newly built comment. A setter given
     * null would replace them.
     */
    public ArrayList<String> likedUserList = new ArrayList<>();
    public ArrayList<String> dislikedUserList = new ArrayList<>();

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_profile_image() {
        return user_profile_image;
    }

    public void setUser_profile_image(String user_profile_image) {
        this.user_profile_image = user_profile_image;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getCmtType() {
        return cmtType;
    }

    public void setCmtType(String cmtType) {
        this.cmtType = cmtType;
    }

    /**
     * There is only a setter; the value is read through the public field.
     */
    public void setComment_added_timestamp(Date comment_added_timestamp) {
        this.comment_added_timestamp = comment_added_timestamp;
    }

    public long getC_like_count() {
        return c_like_count;
    }

    public void setC_like_count(long c_like_count) {
        this.c_like_count = c_like_count;
    }

    public long getC_dislike_count() {
        return c_dislike_count;
    }

    public void setC_dislike_count(long c_dislike_count) {
        this.c_dislike_count = c_dislike_count;
    }

    public void setC_reply_count(long c_reply_count) {
        this.c_reply_count = c_reply_count;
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
