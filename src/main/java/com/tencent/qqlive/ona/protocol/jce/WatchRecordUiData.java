/*
 * Bundles one WatchRecordV1 with a Poster, seriesText, totalTime and showLocation into a struct of
 * five optional tags; it is the element type of WatchRecordPostersV1Response.recordList. The
 * nested record and poster are whole structs at tags 0 and 1 and are skipped when null, while the
 * two ints are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordUiData extends JceStruct {
    /**
     * Static prototypes that tell the reader which struct types sit at tags 0 and 1. Every
     * instance shares them, so they are not per-record data.
     */
    public static WatchRecordV1 cache_record;
    public static Poster cache_poster;
    public WatchRecordV1 record = null;
    public Poster poster = null;
    public String seriesText = "";
    public int totalTime = 0;
    public int showLocation = 0;

    static {
        cache_record = new WatchRecordV1();
        cache_poster = new Poster();
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.record = (WatchRecordV1)toJceStruct.read(cache_record, 0, false);
        this.poster = (Poster)toJceStruct.read(cache_poster, 1, false);
        this.seriesText = toJceStruct.readString(2, false);
        // The primitive tags pass the current value as the default, so absent ones stay 0 on a
        // fresh instance.
        this.totalTime = toJceStruct.read(this.totalTime, 3, false);
        this.showLocation = toJceStruct.read(this.showLocation, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        if (this.record != null) {
            tarsOutputStream.write(this.record, 0);
        }

        if (this.poster != null) {
            tarsOutputStream.write(this.poster, 1);
        }

        if (this.seriesText != null) {
            tarsOutputStream.write(this.seriesText, 2);
        }

        tarsOutputStream.write(this.totalTime, 3);
        tarsOutputStream.write(this.showLocation, 4);
    }

    public WatchRecordUiData() {
    }

    public WatchRecordUiData(WatchRecordV1 record, Poster poster, String seriesText, int totalTime, int showLocation) {
        this.record = record;
        this.poster = poster;
        this.seriesText = seriesText;
        this.totalTime = totalTime;
        this.showLocation = showLocation;
    }
}
