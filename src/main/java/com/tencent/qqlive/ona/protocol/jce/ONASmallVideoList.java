/*
 * A list of small-video items plus report key and parameters, encoded as JCE tags 0 to 2. Each
 * element at tag 0 is decoded as an ONASmallVideoItem struct, so that class's tag layout is nested
 * inside this one. The list is required on read and written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASmallVideoList extends JceStruct {
    /**
     * Holds one blank ONASmallVideoItem as the element prototype the stream needs to decode tag 0.
     */
    public static ArrayList<ONASmallVideoItem> cache_videoList = new ArrayList<>();
    public ArrayList<ONASmallVideoItem> videoList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        ONASmallVideoItem item = new ONASmallVideoItem();
        cache_videoList.add(item);
    }

    public ONASmallVideoList() {
    }

    public ONASmallVideoList(ArrayList<ONASmallVideoItem> videoList, String reportKey, String reportParams) {
        this.videoList = videoList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required: a message missing tag 0 is rejected before the report strings are read.
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, so videoList must be non-null before writeTo.
        jceOutputStream.write(this.videoList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
