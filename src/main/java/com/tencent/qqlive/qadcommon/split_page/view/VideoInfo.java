/*
 * Holds the video fields copied from AdSplitPageParams for the player.
 */
package com.tencent.qqlive.qadcommon.split_page.view;

/**
 * 视频播放参数
 */
public class VideoInfo {

    public String vid;

    public long playTime;

    public String title;

    public String imgUrl;

}
