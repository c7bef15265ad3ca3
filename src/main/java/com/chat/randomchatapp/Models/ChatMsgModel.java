/*
 * Holds one chat message's fields with getters. The empty constructor is the one Firebase's class
 * mapping needs to build an instance from stored data, while code builds messages with the other
 * two constructors.
 */
package com.chat.randomchatapp.Models;

/**
 * One chat message as stored in RTDB under messages/{deviceId}/{userId}/{otherUserId}/{messageId}.
 * msgType 1 is text, 2 an image. isInitialMessage marks the local item added once a chat has loaded.
 */
public class ChatMsgModel {
    public String mUID, messageId, msgContent;
    public int msgType;
    public long msgTimeStamp;
    public boolean msgSeenStatus, isAdultMsg;
    public boolean isInitialMessage;

    public ChatMsgModel() {
    }

    /**
     * Placeholder item: its strings are empty, it counts as seen, and msgType stays 0, which is
     * neither the text value nor the image value.
     */
    public ChatMsgModel(boolean isInitialMessage) {
        this.isInitialMessage = isInitialMessage;
        this.mUID = "";
        this.messageId = "";
        this.msgContent = "";
        this.msgSeenStatus = true;
    }

    /**
     * Sets every field except isInitialMessage, which stays false.
     */
    public ChatMsgModel(String mUID, String messageId, String msgContent, int msgType, long msgTimeStamp,
                        boolean msgSeenStatus, boolean isAdultMsg) {
        this.mUID = mUID;
        this.messageId = messageId;
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.msgTimeStamp = msgTimeStamp;
        this.msgSeenStatus = msgSeenStatus;
        this.isAdultMsg = isAdultMsg;
    }

    public String getmUID() {
        return mUID;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTimeStamp() {
        return msgTimeStamp;
    }

    public boolean isMsgSeenStatus() {
        return msgSeenStatus;
    }
}
