/*
 * Wraps a list of strings that either starts empty through the no-argument constructor or is a
 * caller's list taken by reference, which setVideo_list can later replace.
 */
package com.chat.randomchatapp.Models;

import java.util.ArrayList;

public class VideoModel {

    public ArrayList<String> video_list=new ArrayList<>();

    public VideoModel()
    {

    }

    public ArrayList<String> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<String> video_list) {
        this.video_list = video_list;
    }

    public VideoModel(ArrayList<String> video_list) {
        this.video_list = video_list;
    }
}
