/*
 * Holds a list of VideoInfo; the constructor stores the given list reference and getVideos returns
 * it, so changes made through either side are shared.
 */
package com.tencent.videolite.android.component.player.common.data.flag;

import com.tencent.videolite.android.component.player.meta.VideoInfo;

import java.util.ArrayList;

public class VideoListHolder {
    private ArrayList<VideoInfo> videos;

    public VideoListHolder(ArrayList<VideoInfo> videos) {
        this.videos = videos;
    }

    public ArrayList<VideoInfo> getVideos() {
        return videos;
    }
}
