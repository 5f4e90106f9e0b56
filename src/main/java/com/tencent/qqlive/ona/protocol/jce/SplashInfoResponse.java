/*
 * Decodes and encodes a splash response under JCE tags 0 to 8. It carries an error code, two
 * strings, a list of SplashItem entries and four int values for counts and timing. Only errCode is
 * marked required on read, so readFrom fails on a stream without tag 0, while any other absent tag
 * leaves its default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashInfoResponse extends JceStruct {
    /**
     * Template for decoding tag 4. The static block puts one empty SplashItem in it so the reader
     * knows each entry's type; it is static and shared by all instances.
     */
    public static ArrayList<SplashItem> cache_splashItems = new ArrayList<>();

    public int errCode;

    public String id;

    public String logoUrl;

    public int type;


    public ArrayList<SplashItem> splashItems;

    public int showCount;

    public int interval;

    public int beginTime;

    public int endTime;

    public SplashInfoResponse() {
        this.errCode = 0;
        this.id = "";
        this.logoUrl = "";
        this.type = 0;
        // Starts null, unlike the strings, and writeTo leaves tag 4 out while it stays null.
        this.splashItems = null;
        this.showCount = 0;
        this.interval = 0;
        this.beginTime = 0;
        this.endTime = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // This read is required, so a missing tag 0 makes decoding throw instead of keeping 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.id = jceInputStream.readString(1, false);
        this.logoUrl = jceInputStream.readString(2, false);
        this.type = jceInputStream.read(this.type, 3, false);
        this.splashItems = (ArrayList) jceInputStream.read(cache_splashItems, 4, false);
        this.showCount = jceInputStream.read(this.showCount, 5, false);
        this.interval = jceInputStream.read(this.interval, 6, false);
        this.beginTime = jceInputStream.read(this.beginTime, 7, false);
        this.endTime = jceInputStream.read(this.endTime, 8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is written unconditionally, which keeps the required tag present for readFrom.
        jceOutputStream.write(this.errCode, 0);
        if (this.id != null) {
            jceOutputStream.write(this.id, 1);
        }
        if (this.logoUrl != null) {
            jceOutputStream.write(this.logoUrl, 2);
        }
        jceOutputStream.write(this.type, 3);
        if (this.splashItems != null) {
            jceOutputStream.write(this.splashItems, 4);
        }
        jceOutputStream.write(this.showCount, 5);
        jceOutputStream.write(this.interval, 6);
        jceOutputStream.write(this.beginTime, 7);
        jceOutputStream.write(this.endTime, 8);
    }

    public SplashInfoResponse(int errCode, String id, String logoUrl, int type, ArrayList<SplashItem> splashItems, int showCount, int interval, int beginTime, int endTime) {
        this.errCode = 0;
        this.id = "";
        this.logoUrl = "";
        this.type = 0;
        this.splashItems = null;
        this.showCount = 0;
        this.interval = 0;
        this.beginTime = 0;
        this.endTime = 0;
        this.errCode = errCode;
        this.id = id;
        this.logoUrl = logoUrl;
        this.type = type;
        this.splashItems = splashItems;
        this.showCount = showCount;
        this.interval = interval;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    static {
        SplashItem splashItem = new SplashItem();
        cache_splashItems.add(splashItem);
    }
}
