/*
 * Holds a configuration with a required id string at tag 0, two required lists at tags 1 and 2,
 * and an optional long at tag 3. Each list has a static one-element template so the reader knows
 * what element type to build, and writeTo emits all four tags without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GlobalDMConfig extends JceStruct {
    /**
     * Created in its field initializer and filled by the first static block, whereas
     * cache_publicTimeList is both created and filled in the second; Java runs these in textual
     * order, so both templates hold one element before any instance reads.
     */
    public static ArrayList<GlobalDMSkinItem> cache_skinList = new ArrayList<>();
    public static ArrayList<GlobalDMPublicTimeItem> cache_publicTimeList;
    public long latestLimitTime;
    public ArrayList<GlobalDMPublicTimeItem> publicTimeList;
    public String propertyId;
    public ArrayList<GlobalDMSkinItem> skinList;

    public GlobalDMConfig() {
        this.propertyId = "";
        this.skinList = null;
        this.publicTimeList = null;
        this.latestLimitTime = 0;
    }

    public GlobalDMConfig(String propertyId, ArrayList<GlobalDMSkinItem> skinList, ArrayList<GlobalDMPublicTimeItem> publicTimeList, long latestLimitTime) {
        this.propertyId = "";
        this.skinList = null;
        this.publicTimeList = null;
        this.latestLimitTime = 0;
        this.propertyId = propertyId;
        this.skinList = skinList;
        this.publicTimeList = publicTimeList;
        this.latestLimitTime = latestLimitTime;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.propertyId = jceInputStream.readString(0, true);
        this.skinList = (ArrayList) jceInputStream.read(cache_skinList, 1, true);
        this.publicTimeList = (ArrayList) jceInputStream.read(cache_publicTimeList, 2, true);
        // Only latestLimitTime may be missing; it then keeps its current value, 0 on a new
        // instance.
        this.latestLimitTime = jceInputStream.read(this.latestLimitTime, 3, false);
    }

    static {
        GlobalDMSkinItem globalDMSkinItem = new GlobalDMSkinItem();
        cache_skinList.add(globalDMSkinItem);
    }

    static {
        cache_publicTimeList = new ArrayList<>();
        GlobalDMPublicTimeItem globalDMPublicTimeItem = new GlobalDMPublicTimeItem();
        cache_publicTimeList.add(globalDMPublicTimeItem);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.propertyId, 0);
        jceOutputStream.write(this.skinList, 1);
        jceOutputStream.write(this.publicTimeList, 2);
        jceOutputStream.write(this.latestLimitTime, 3);
    }
}
