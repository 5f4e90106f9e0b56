/*
 * Holds the core fields of one watch record: content id, video id, view timestamp and play
 * progress. The fields are set only through the constructor, and isValid decides whether a record
 * can be converted.
 */
package com.tencent.submarine.business.watchrecord.entity;

import android.text.TextUtils;

public class WatchRecordCoreData {
    private String cid;

    private long timestamp;

    private String vid;

    private int videoTime;

    public WatchRecordCoreData(String cid, String vid, long timestamp, int videoTime) {
        this.cid = cid;
        this.vid = vid;
        this.timestamp = timestamp;
        this.videoTime = videoTime;
    }

    public String getCid() {
        return this.cid;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getVid() {
        return this.vid;
    }
    
    public int getVideoTime() {
        return videoTime;
    }

    /**
     * Valid only when both cid and vid are non-empty; timestamp and videoTime are not checked, so
     * zero values still pass.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(vid)) {
            return false;
        }

        return true;
    }
}
