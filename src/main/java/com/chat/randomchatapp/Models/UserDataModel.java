/*
 * Holds one user's profile as public fields with getters and setters: identity and device strings,
 * age and report count, descriptive text fields, status flags, last-active time and several string
 * lists. The class implements Serializable, and every field type it uses (String, long, Long,
 * boolean, Date, ArrayList) is serializable, so a whole instance can go through Java
 * serialization. Lists are handed out and taken in by reference: getters return the stored list
 * and setters replace it, so changes a caller makes to a returned list change this object.
 */
package com.chat.randomchatapp.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class UserDataModel implements Serializable {
    /**
     * All five strings start null; nothing in this class checks that userId is set or unique.
     */
    public  String userId,userName,userAbout,userDeviceToken,userDeviceId;
    /**
     * Primitive longs default to 0 when unset, so an age or report count of 0 cannot be told apart
     * from a missing value.
     */
    public long userAge,report_number;
    /**
     * These four indexes are boxed Long, unlike userAge, so they can be null; unboxing one into a
     * long without a null check throws NullPointerException.
     */
    public Long bodyImgArrayIndex,asImgArrayIndex,pusImgArrayIndex,booImgArrayIndex;
    /**
     * Free-text profile fields kept as plain strings, with no validation or fixed set of values
     * enforced here.
     */
    public String userBodyType,user_fb_name,user_twitter_id,user_insta_id,user_snapchat_id,userType,
            userBodyColor,userBodySize,userGender,userImage,userPlace,userLanguage;
    /**
     * Primitive booleans default to false, so all five flags read false on a freshly built
     * instance.
     */
    public boolean hasUserOnline,hasUserAi,hasUserBlockedBySys,isPlatinumUser,userVipTalkOnly;

    public boolean isUserVipTalkOnly() {
        return userVipTalkOnly;
    }

    public void setUserVipTalkOnly(boolean userVipTalkOnly) {
        this.userVipTalkOnly = userVipTalkOnly;
    }

    /**
     * Starts null; Date is mutable, and the getter and setter share the same instance with
     * callers.
     */
    public Date userLastActiveTime;
    /**
     * This list and the three after the private list start empty so callers can add to them
     * without a null check, but the setters accept null and can undo that.
     */
    public ArrayList<String> userImgList=new ArrayList<>();
    /**
     * Unlike its neighbours this list has no initializer, so it stays null until
     * setUserPrivateImgList runs and callers must check before iterating.
     */
    public ArrayList<String> userPrivateImgList;
    public ArrayList<String> userIntrestList=new ArrayList<>();
    public ArrayList<String> blockedUserIds=new ArrayList<>();
    public ArrayList<String> deactivateAiForUsersDevId=new ArrayList<>();


    public Long getAsImgArrayIndex() {
        return asImgArrayIndex;
    }

    /**
     * Returns the live list, not a copy; adding an id here changes this object directly.
     */
    public ArrayList<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public Long getBodyImgArrayIndex() {
        return bodyImgArrayIndex;
    }

    public Long getBooImgArrayIndex() {
        return booImgArrayIndex;
    }

    public ArrayList<String> getDeactivateAiForUsersDevId() {
        return deactivateAiForUsersDevId;
    }

    public Long getPusImgArrayIndex() {
        return pusImgArrayIndex;
    }

    public long getReport_number() {
        return report_number;
    }

    public String getUserAbout() {
        return userAbout;
    }

    public long getUserAge() {
        return userAge;
    }

    public String getUserBodyColor() {
        return userBodyColor;
    }

    public String getUserBodySize() {
        return userBodySize;
    }

    public String getUserBodyType() {
        return userBodyType;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getUserDeviceToken() {
        return userDeviceToken;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public ArrayList<String> getUserImgList() {
        return userImgList;
    }

    public ArrayList<String> getUserIntrestList() {
        return userIntrestList;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public Date getUserLastActiveTime() {
        return userLastActiveTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPlace() {
        return userPlace;
    }

    public ArrayList<String> getUserPrivateImgList() {
        return userPrivateImgList;
    }

    public String getUserType() {
        return userType;
    }

    public String getUser_fb_name() {
        return user_fb_name;
    }

    public String getUser_insta_id() {
        return user_insta_id;
    }

    public String getUser_snapchat_id() {
        return user_snapchat_id;
    }

    public String getUser_twitter_id() {
        return user_twitter_id;
    }

    public boolean isHasUserAi() {
        return hasUserAi;
    }

    public boolean isHasUserBlockedBySys() {
        return hasUserBlockedBySys;
    }

    public boolean isHasUserOnline() {
        return hasUserOnline;
    }

    public boolean isPlatinumUser() {
        return isPlatinumUser;
    }

    public void setAsImgArrayIndex(Long asImgArrayIndex) {
        this.asImgArrayIndex = asImgArrayIndex;
    }

    /**
     * Replaces the whole list by reference, discarding the default empty list; a null argument
     * leaves the field null, which later callers of getBlockedUserIds must handle.
     */
    public void setBlockedUserIds(ArrayList<String> blockedUserIds) {
        this.blockedUserIds = blockedUserIds;
    }

    public void setBodyImgArrayIndex(Long bodyImgArrayIndex) {
        this.bodyImgArrayIndex = bodyImgArrayIndex;
    }

    public void setBooImgArrayIndex(Long booImgArrayIndex) {
        this.booImgArrayIndex = booImgArrayIndex;
    }

    public void setDeactivateAiForUsersDevId(ArrayList<String> deactivateAiForUsersDevId) {
        this.deactivateAiForUsersDevId = deactivateAiForUsersDevId;
    }

    public void setHasUserAi(boolean hasUserAi) {
        this.hasUserAi = hasUserAi;
    }

    public void setHasUserBlockedBySys(boolean hasUserBlockedBySys) {
        this.hasUserBlockedBySys = hasUserBlockedBySys;
    }

    public void setHasUserOnline(boolean hasUserOnline) {
        this.hasUserOnline = hasUserOnline;
    }

    public void setPlatinumUser(boolean platinumUser) {
        isPlatinumUser = platinumUser;
    }

    public void setPusImgArrayIndex(Long pusImgArrayIndex) {
        this.pusImgArrayIndex = pusImgArrayIndex;
    }

    /**
     * No bounds check; any long, including negatives, is stored.
     */
    public void setReport_number(long report_number) {
        this.report_number = report_number;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public void setUserAge(long userAge) {
        this.userAge = userAge;
    }

    public void setUserBodyColor(String userBodyColor) {
        this.userBodyColor = userBodyColor;
    }

    public void setUserBodySize(String userBodySize) {
        this.userBodySize = userBodySize;
    }

    public void setUserBodyType(String userBodyType) {
        this.userBodyType = userBodyType;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setUserDeviceToken(String userDeviceToken) {
        this.userDeviceToken = userDeviceToken;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here; passing null
     * removes the empty default.
     */
    public void setUserImgList(ArrayList<String> userImgList) {
        this.userImgList = userImgList;
    }

    public void setUserIntrestList(ArrayList<String> userIntrestList) {
        this.userIntrestList = userIntrestList;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setUserLastActiveTime(Date userLastActiveTime) {
        this.userLastActiveTime = userLastActiveTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPlace(String userPlace) {
        this.userPlace = userPlace;
    }

    public void setUserPrivateImgList(ArrayList<String> userPrivateImgList) {
        this.userPrivateImgList = userPrivateImgList;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUser_fb_name(String user_fb_name) {
        this.user_fb_name = user_fb_name;
    }

    public void setUser_insta_id(String user_insta_id) {
        this.user_insta_id = user_insta_id;
    }

    public void setUser_snapchat_id(String user_snapchat_id) {
        this.user_snapchat_id = user_snapchat_id;
    }

    public void setUser_twitter_id(String user_twitter_id) {
        this.user_twitter_id = user_twitter_id;
    }
}
