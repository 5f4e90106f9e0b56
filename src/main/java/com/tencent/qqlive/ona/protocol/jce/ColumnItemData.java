package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ColumnItemData extends JceStruct {
    /**
     * readFrom passes these templates rather than the poster and shareItem fields, which the
     * no-argument constructor leaves null.
     */
    public static Poster cache_poster;
    public static ShareItem cache_shareItem;
    public String cacheDataKey;
    public String date;
    public int downloadCopyRight;
    public String lid;
    public long num;
    public String parentId;
    public int payStatus;
    public Poster poster;
    public int playCopyRight;
    public ShareItem shareItem;
    public int videoShowFlags;

    public ColumnItemData() {
        this.lid = "";
        this.poster = null;
        this.date = "";
        this.num = 0;
        this.payStatus = 0;
        this.playCopyRight = 0;
        this.downloadCopyRight = 0;
        this.cacheDataKey = "";
        this.shareItem = null;
        this.videoShowFlags = 0;
        this.parentId = "";
    }

    public ColumnItemData(String lid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String parentId) {
        this.lid = lid;
        this.poster = poster;
        this.date = date;
        this.num = num;
        this.payStatus = payStatus;
        this.playCopyRight = playCopyRight;
        this.downloadCopyRight = downloadCopyRight;
        this.cacheDataKey = cacheDataKey;
        this.shareItem = shareItem;
        this.videoShowFlags = videoShowFlags;
        this.parentId = parentId;
    }

    static {
        cache_poster = new Poster();
        cache_shareItem = new ShareItem();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // lid is the only string written without a null check, and it is also the only field read
        // as required (tag 0).
        jceOutputStream.write(this.lid, 0);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.date != null) {
            jceOutputStream.write(this.date, 2);
        }
        jceOutputStream.write(this.num, 3);
        jceOutputStream.write(this.payStatus, 4);
        jceOutputStream.write(this.playCopyRight, 5);
        jceOutputStream.write(this.downloadCopyRight, 6);
        if (this.cacheDataKey != null) {
            jceOutputStream.write(this.cacheDataKey, 7);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 8);
        }
        jceOutputStream.write(this.videoShowFlags, 9);
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 10);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.date = jceInputStream.readString(2, false);
        // For the optional numeric tags 3, 4, 5, 6 and 9, the current field value is passed as the
        // default. When a tag is absent the field keeps what it held before readFrom, which is 0
        // after the no-argument constructor.
        this.num = jceInputStream.read(this.num, 3, false);
        this.payStatus = jceInputStream.read(this.payStatus, 4, false);
        this.playCopyRight = jceInputStream.read(this.playCopyRight, 5, false);
        this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 6, false);
        this.cacheDataKey = jceInputStream.readString(7, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 9, false);
        this.parentId = jceInputStream.readString(10, false);
    }
}
