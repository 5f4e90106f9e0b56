/*
 * Describes one cacheable video entry and converts it to and from JCE tags 0 through 23. The entry
 * holds ids, a Poster, download and charge flags, a file size, timing values and a list of sort
 * keys. Every tag is optional on read, so a stream carrying only some tags still decodes. writeTo
 * walks the tags in ascending order, always emits the numeric fields, and emits each string,
 * struct or list only when it is non-null. The two shared static templates give the decoder the
 * struct type for the poster and the element type for the sort list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CacheItem extends JceStruct {
    /**
     * Type sample for decoding tag 3. It is shared by every instance and is only passed to read,
     * never assigned.
     */
    public static Poster cache_poster = new Poster();
    /**
     * Type sample for the string list at tag 23. The empty string added in the static block marks
     * its elements as strings.
     */
    public static ArrayList<String> cache_sortList = new ArrayList<>();
    public String lid = "";
    public String cid = "";
    public String vid = "";
    /**
     * Starts null, unlike the string fields, so a default-constructed item writes no tag 3.
     */
    public Poster poster = null;
    public int downloadRight = 0;
    public long fileSize = 0;
    public String videoName = "";
    public int isCharge = 0;
    public String expansion = "";
    public int index = 0;
    public int drmFlag = 0;
    public float streamRatio = 0.0f;
    public int preStatus = 0;
    public String preTime = "";
    public int videoShowFlags = 0;
    public byte videoFlag = 0;
    public long offlineLimitTime = 0;
    public String preKey = "";
    public int detailCode = 0;
    public String detailTips = "";
    public long skipStart = 0;
    public long skipEnd = 0;
    public String confirmDownloadToast = "";
    /**
     * Starts null, so a default-constructed item writes no tag 23.
     */
    public ArrayList<String> sortList = null;

    static {
        cache_sortList.add("");
    }

    public CacheItem() {
    }

    /**
     * Stores each argument as given, including nulls. A null string, poster or list passed here
     * makes writeTo skip that tag.
     */
    public CacheItem(String lid, String cid, String vid, Poster poster, int downloadRight, long fileSize, String videoName, int isCharge, String expansion, int index, int drmFlag, float streamRatio, int preStatus, String preTime, int videoShowFlags, byte videoFlag, long offlineLimitTime, String preKey, int detailCode, String detailTips, long skipStart, long skipEnd, String confirmDownloadToast, ArrayList<String> sortList) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.poster = poster;
        this.downloadRight = downloadRight;
        this.fileSize = fileSize;
        this.videoName = videoName;
        this.isCharge = isCharge;
        this.expansion = expansion;
        this.index = index;
        this.drmFlag = drmFlag;
        this.streamRatio = streamRatio;
        this.preStatus = preStatus;
        this.preTime = preTime;
        this.videoShowFlags = videoShowFlags;
        this.videoFlag = videoFlag;
        this.offlineLimitTime = offlineLimitTime;
        this.preKey = preKey;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.confirmDownloadToast = confirmDownloadToast;
        this.sortList = sortList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each string field takes whatever readString returns for its tag. Its empty-string
        // default is not handed to the read, unlike the numeric fields, whose current values are
        // passed in.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 3, false);
        // Passing the field's current value selects the read overload that matches the field's
        // type. Here that is int; elsewhere it is long, float or byte.
        this.downloadRight = jceInputStream.read(this.downloadRight, 4, false);
        this.fileSize = jceInputStream.read(this.fileSize, 5, false);
        this.videoName = jceInputStream.readString(6, false);
        this.isCharge = jceInputStream.read(this.isCharge, 7, false);
        this.expansion = jceInputStream.readString(8, false);
        this.index = jceInputStream.read(this.index, 9, false);
        this.drmFlag = jceInputStream.read(this.drmFlag, 10, false);
        this.streamRatio = jceInputStream.read(this.streamRatio, 11, false);
        this.preStatus = jceInputStream.read(this.preStatus, 12, false);
        this.preTime = jceInputStream.readString(13, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 14, false);
        // videoFlag is a byte, so tag 15 goes through the byte overloads on both read and write.
        // Its range is -128 to 127.
        this.videoFlag = jceInputStream.read(this.videoFlag, 15, false);
        this.offlineLimitTime = jceInputStream.read(this.offlineLimitTime, 16, false);
        this.preKey = jceInputStream.readString(17, false);
        this.detailCode = jceInputStream.read(this.detailCode, 18, false);
        this.detailTips = jceInputStream.readString(19, false);
        this.skipStart = jceInputStream.read(this.skipStart, 20, false);
        this.skipEnd = jceInputStream.read(this.skipEnd, 21, false);
        this.confirmDownloadToast = jceInputStream.readString(22, false);
        // The decoded sort list is cast to the raw ArrayList type before it is stored.
        this.sortList = (ArrayList) jceInputStream.read(cache_sortList, 23, false);
    }

    /**
     * Example: an item built with the no-arg constructor has "" strings, not null ones, so it
     * writes tags 0 to 2 and 4 to 22. It skips tags 3 and 23, because poster and sortList start
     * null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // The strings, the poster and the list are guarded because the full constructor can store
        // null. Numeric fields have no null state, so they are written unconditionally.
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 3);
        }
        jceOutputStream.write(this.downloadRight, 4);
        jceOutputStream.write(this.fileSize, 5);
        if (this.videoName != null) {
            jceOutputStream.write(this.videoName, 6);
        }
        jceOutputStream.write(this.isCharge, 7);
        if (this.expansion != null) {
            jceOutputStream.write(this.expansion, 8);
        }
        jceOutputStream.write(this.index, 9);
        jceOutputStream.write(this.drmFlag, 10);
        jceOutputStream.write(this.streamRatio, 11);
        jceOutputStream.write(this.preStatus, 12);
        if (this.preTime != null) {
            jceOutputStream.write(this.preTime, 13);
        }
        jceOutputStream.write(this.videoShowFlags, 14);
        jceOutputStream.write(this.videoFlag, 15);
        jceOutputStream.write(this.offlineLimitTime, 16);
        if (this.preKey != null) {
            jceOutputStream.write(this.preKey, 17);
        }
        jceOutputStream.write(this.detailCode, 18);
        if (this.detailTips != null) {
            jceOutputStream.write(this.detailTips, 19);
        }
        jceOutputStream.write(this.skipStart, 20);
        jceOutputStream.write(this.skipEnd, 21);
        if (this.confirmDownloadToast != null) {
            jceOutputStream.write(this.confirmDownloadToast, 22);
        }
        if (this.sortList != null) {
            jceOutputStream.write(this.sortList, 23);
        }
    }
}
