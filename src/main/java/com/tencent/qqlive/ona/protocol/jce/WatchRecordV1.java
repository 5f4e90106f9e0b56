/*
 * Carries one watch-history entry across the JCE wire: record, video and playlist identifiers,
 * playback position and time values, a source context string and several int flags. Only recordId
 * (tag 0) is required. Tags 1 to 12 are optional, and readFrom pulls them in the same ascending
 * order that writeTo emits them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordV1 extends JceStruct {
    public String recordId;
    public String lid;
    public String cid;
    public String vid;
    public int videoTime;
    public long viewDate;
    public String pid;
    public String plid;
    public String fromContext;
    public int recordType;
    public int iHD;
    public int playFrom;
    public int totalWatchTime;

    /**
     * These defaults survive for any optional numeric tag absent from the stream, because readFrom
     * passes the current field value as the fallback. iHD starts at -1 rather than 0, so a missing
     * tag 10 still reads as -1 on an object built here.
     */
    public WatchRecordV1() {
        this.recordId = "";
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.videoTime = 0;
        this.viewDate = 0L;
        this.pid = "";
        this.plid = "";
        this.fromContext = "";
        this.recordType = 0;
        this.iHD = -1;
        this.playFrom = 0;
        this.totalWatchTime = 0;
    }

    public final void readFrom(JceInputStream inputStream) {
        // A missing tag 0 makes the JCE reader fail, since it is marked required. The optional
        // string reads below can replace the constructor's defaults with null when their tag is
        // absent.
        this.recordId = inputStream.readString(0, true);
        this.lid = inputStream.readString(1, false);
        this.cid = inputStream.readString(2, false);
        this.vid = inputStream.readString(3, false);
        this.videoTime = inputStream.read(this.videoTime, 4, false);
        this.viewDate = inputStream.read(this.viewDate, 5, false);
        this.pid = inputStream.readString(6, false);
        this.plid = inputStream.readString(7, false);
        this.fromContext = inputStream.readString(8, false);
        this.recordType = inputStream.read(this.recordType, 9, false);
        this.iHD = inputStream.read(this.iHD, 10, false);
        this.playFrom = inputStream.read(this.playFrom, 11, false);
        this.totalWatchTime = inputStream.read(this.totalWatchTime, 12, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // recordId is written without a null check because tag 0 is required. The string fields
        // after it are skipped when null, so the output only carries tags that hold a value.
        jceOutputStream.write(this.recordId, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        // Numeric fields are always written, so a default such as iHD = -1 is sent explicitly
        // rather than left for the reader to assume.
        jceOutputStream.write(this.videoTime, 4);
        jceOutputStream.write(this.viewDate, 5);
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 6);
        }
        if (this.plid != null) {
            jceOutputStream.write(this.plid, 7);
        }
        if (this.fromContext != null) {
            jceOutputStream.write(this.fromContext, 8);
        }
        jceOutputStream.write(this.recordType, 9);
        jceOutputStream.write(this.iHD, 10);
        jceOutputStream.write(this.playFrom, 11);
        jceOutputStream.write(this.totalWatchTime, 12);
    }

    public WatchRecordV1(String recordId, String lid, String cid, String vid, int videoTime, long viewDate, String pid,
            String plid, String fromContext, int recordType, int iHD, int playFrom, int totalWatchTime) {
        this.recordId = recordId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.videoTime = videoTime;
        this.viewDate = viewDate;
        this.pid = pid;
        this.plid = plid;
        this.fromContext = fromContext;
        this.recordType = recordType;
        this.iHD = iHD;
        this.playFrom = playFrom;
        this.totalWatchTime = totalWatchTime;
    }

}
