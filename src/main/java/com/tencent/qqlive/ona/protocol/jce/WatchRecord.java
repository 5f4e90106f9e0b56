/*
 * Defines one watch-history entry as a JCE struct that serialises itself by numbered tags. writeTo
 * emits the fields in tag order 0 to 17, and readFrom reads them back by the same numbers, so
 * those numbers are the wire contract shared with the peer. Only recordId at tag 0 is required on
 * read; every other tag is optional. Entries of this type travel inside the list and upload
 * messages in this package.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecord extends JceStruct {
    /**
     * Shared prototype handed to the reader so it knows which struct type to decode at tag 4. The
     * static block creates it once, and it is never this instance's own poster.
     */
    public static Poster cache_poster;
    public String recordId = "";
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public Poster poster = null;
    public int strTime = 0;
    public int uiDate = 0;
    public int iHD = 0;
    public int playFrom = 0;
    public String seriesText = "";
    public String pid = "";
    public String reportParam = "";
    public boolean isAutoPlay = true;
    public int recordType = 0;
    public String fromCtx = "";
    public int totalTime = 0;
    public int totalWatchTime = 0;
    public int showLocation = 0;

    static {
        cache_poster = new Poster();
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        // Tag 0 is read as required, so input that lacks it makes the read fail instead of
        // yielding a record without an id.
        this.recordId = toJceStruct.readString(0, true);
        this.lid = toJceStruct.readString(1, false);
        this.cid = toJceStruct.readString(2, false);
        this.vid = toJceStruct.readString(3, false);
        this.poster = (Poster)toJceStruct.read(cache_poster, 4, false);
        // Each primitive tag passes the field's current value as the default, so an absent
        // optional tag keeps the initialiser's value: 0 here, or true for isAutoPlay.
        this.strTime = toJceStruct.read(this.strTime, 5, false);
        this.uiDate = toJceStruct.read(this.uiDate, 6, false);
        this.iHD = toJceStruct.read(this.iHD, 7, false);
        this.playFrom = toJceStruct.read(this.playFrom, 8, false);
        this.seriesText = toJceStruct.readString(9, false);
        this.pid = toJceStruct.readString(10, false);
        this.reportParam = toJceStruct.readString(11, false);
        this.isAutoPlay = toJceStruct.read(this.isAutoPlay, 12, false);
        this.recordType = toJceStruct.read(this.recordType, 13, false);
        this.fromCtx = toJceStruct.readString(14, false);
        this.totalTime = toJceStruct.read(this.totalTime, 15, false);
        this.totalWatchTime = toJceStruct.read(this.totalWatchTime, 16, false);
        this.showLocation = toJceStruct.read(this.showLocation, 17, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        // recordId is written with no null check because the reader requires tag 0. The strings
        // and the poster below are skipped when null, which the reader tolerates because those
        // tags are optional, while primitives are always written.
        tarsOutputStream.write(this.recordId, 0);
        if (this.lid != null) {
            tarsOutputStream.write(this.lid, 1);
        }

        if (this.cid != null) {
            tarsOutputStream.write(this.cid, 2);
        }

        if (this.vid != null) {
            tarsOutputStream.write(this.vid, 3);
        }

        if (this.poster != null) {
            tarsOutputStream.write(this.poster, 4);
        }

        tarsOutputStream.write(this.strTime, 5);
        tarsOutputStream.write(this.uiDate, 6);
        tarsOutputStream.write(this.iHD, 7);
        tarsOutputStream.write(this.playFrom, 8);
        if (this.seriesText != null) {
            tarsOutputStream.write(this.seriesText, 9);
        }

        if (this.pid != null) {
            tarsOutputStream.write(this.pid, 10);
        }

        if (this.reportParam != null) {
            tarsOutputStream.write(this.reportParam, 11);
        }

        tarsOutputStream.write(this.isAutoPlay, 12);
        tarsOutputStream.write(this.recordType, 13);
        if (this.fromCtx != null) {
            tarsOutputStream.write(this.fromCtx, 14);
        }

        tarsOutputStream.write(this.totalTime, 15);
        tarsOutputStream.write(this.totalWatchTime, 16);
        tarsOutputStream.write(this.showLocation, 17);
    }

    public WatchRecord() {
    }

    /**
     * Assigns every field exactly as given, with no null checks. writeTo later omits a null string
     * or poster, except recordId, which it always writes.
     */
    public WatchRecord(String recordId, String lid, String cid, String vid, Poster poster, int strTime, int uiDate, int iHD, int playFrom, String seriesText, String pid, String reportParam, boolean isAutoPlay, int recordType, String fromCtx, int totalTime, int totalWatchTime, int showLocation) {
        this.recordId = recordId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.poster = poster;
        this.strTime = strTime;
        this.uiDate = uiDate;
        this.iHD = iHD;
        this.playFrom = playFrom;
        this.seriesText = seriesText;
        this.pid = pid;
        this.reportParam = reportParam;
        this.isAutoPlay = isAutoPlay;
        this.recordType = recordType;
        this.fromCtx = fromCtx;
        this.totalTime = totalTime;
        this.totalWatchTime = totalWatchTime;
        this.showLocation = showLocation;
    }
}
