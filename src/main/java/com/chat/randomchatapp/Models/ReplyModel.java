/*
 * Exposes only getters over public fields, so a reply document mapped with toObject gives the
 * parent comment's ids, author, text and type, plus the reply author's image.
 */
package com.chat.randomchatapp.Models;

/** A reply's Firestore document, with the fields of the comment it answers. */
public class ReplyModel {
    public String parentId, parentCommentId, parentCommentUserName, parentUserComment, parentCmtType;
    public String user_profile_image;

    public String getParentId() {
        return parentId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getParentCommentUserName() {
        return parentCommentUserName;
    }

    public String getParentUserComment() {
        return parentUserComment;
    }

    public String getParentCmtType() {
        return parentCmtType;
    }

    public String getUser_profile_image() {
        return user_profile_image;
    }
}
