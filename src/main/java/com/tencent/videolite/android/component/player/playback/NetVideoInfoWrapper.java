/*
 * Copies selected fields of a TVKNetVideoInfo once, at construction; the getters read these copies
 * and never return to the source object.
 */
package com.tencent.videolite.android.component.player.playback;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

public class NetVideoInfoWrapper {
    private String title;
    private String vid;
    private int st;
    private int duration;
    private long fileSize;
    private int sshot;
    private int mshot;
    private int exem;
    private int payCh;

    public NetVideoInfoWrapper(TVKNetVideoInfo tvkNetVideoInfo) {
        if (tvkNetVideoInfo != null) {
            title = tvkNetVideoInfo.getTitle();
            vid = tvkNetVideoInfo.getVid();
            exem = tvkNetVideoInfo.getExem();
            duration = tvkNetVideoInfo.getDuration();
            fileSize = tvkNetVideoInfo.getFileSize();
            payCh = tvkNetVideoInfo.getPayCh();
            st = tvkNetVideoInfo.getSt();
            sshot = tvkNetVideoInfo.getSshot();
            mshot = tvkNetVideoInfo.getMshot();
        } else {
            title = "";
            vid = "";
            st = 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public String toString() {
        return "CoreNetVideoInfoWrapper : vid=" + getVid() + ", title=" + getTitle();
    }

    public int getState() {
        return st;
    }

    public int getSshot() {
        return sshot;
    }

    public int getMshot() {
        return mshot;
    }
}
