/*
 * Holds one clip's URL and duration as filled by AdXmlBuilder's list builders, where the duration
 * is the item's value without the times-1000 scaling used in the XML.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

/*
 * 视频片段
 */
public class ClipInfo {
    private String url;// 视频片段URL
    private long duration;// 片段时长

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
