package com.tencent.qqlive.qadcommon.splitpage.player;

/**
 * The video a split page player plays: by vid or by url, with its poster, title, start position,
 * sdtfrom and volume.
 */
public class VideoParams {
    public String vid;
    public String url;
    public String posterUrl;
    public String title;
    public long playedTimeMs;
    public String sdtfrom;
    public boolean mute;
    public float volume = 1.0f;
}
