// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.vinfo.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/** The play info of a live stream, as the live CGI answers it and its features fill it in. */
public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    private int stream;
    private int playTime;
    private int previewDurationSec;
    private int prePlayCountPerDay;
    private int restPrePlayCount;
    private String drmCkc = "";
    private String cryptParamJsonString = "{}";

    /** The stream type (4: RTMP). */
    public int getStream() {
        return stream;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPreviewDurationSec(int previewDurationSec) {
        this.previewDurationSec = previewDurationSec;
    }

    public void setPrePlayCountPerDay(int prePlayCountPerDay) {
        this.prePlayCountPerDay = prePlayCountPerDay;
    }

    public void setRestPrePlayCount(int restPrePlayCount) {
        this.restPrePlayCount = restPrePlayCount;
    }

    public void setDrmCkc(String drmCkc) {
        this.drmCkc = drmCkc;
    }

    public String getCryptParamJsonString() {
        return cryptParamJsonString;
    }
}
