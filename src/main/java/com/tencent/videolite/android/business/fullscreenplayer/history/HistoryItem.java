package com.tencent.videolite.android.business.fullscreenplayer.history;

/**
 * Where the fullscreen feed of one cover (cid) and list (lid) was left: the short video, its feature
 * video and episode, and the part of the feature video that the short video covers.
 */
public class HistoryItem {
    public int scene;
    public String cid;
    public String lid;
    public String vid;
    public String featureVid;
    public long episodeNum;
    public long startTime;
    public long endTime;
}
