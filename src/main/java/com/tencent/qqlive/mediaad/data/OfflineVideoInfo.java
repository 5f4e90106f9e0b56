/*
 * Holds the vid and cid of an offline video. The getters return an empty string instead of null,
 * while toString prints the raw fields, so a null shows as "null".
 */
package com.tencent.qqlive.mediaad.data;

/**
 * 离线视频信息
 */

public class OfflineVideoInfo {
    private String vid;
    private String cid;

    public OfflineVideoInfo(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid == null ? "" : vid;
    }

    @Override
    public String toString() {
        return "vid=" + vid +
                ", cid=" + cid;
    }
}
