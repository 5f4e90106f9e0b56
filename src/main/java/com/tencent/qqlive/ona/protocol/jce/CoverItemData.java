package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverItemData extends JceStruct {
    public static Poster cache_poster;
    public static ShareItem cache_shareItem;
    public static Action cache_nextVideoAction;
    public static Poster cache_nextVideoPoster;

    public String cid = "";

    public Poster poster = null;

    public String date = "";

    public long num = 0;

    public int payStatus = 0;

    public int playCopyRight = 0;

    public int downloadCopyRight = 0;

    public String cacheDataKey = "";

    public ShareItem shareItem = null;

    public int videoShowFlags = 0;

    public String lid = "";

    public String parentId = "";

    public Action nextVideoAction = null;

    public Poster nextVideoPoster = null;

    public String albumDate = "";

    public int albumIndex = 0;

    static {
        cache_poster = new Poster();
        cache_shareItem = new ShareItem();
        cache_nextVideoAction = new Action();
        cache_nextVideoPoster = new Poster();
    }

    public CoverItemData() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // cid at tag 0 and poster at tag 1 are the only required tags; tags 2 to 15 are optional.
        this.cid = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
        this.date = jceInputStream.readString(2, false);
        // For primitive tags the field's current value is handed in as the fallback, so a freshly
        // built object keeps 0 when the tag is missing.
        this.num = jceInputStream.read(this.num, 3, false);
        this.payStatus = jceInputStream.read(this.payStatus, 4, false);
        this.playCopyRight = jceInputStream.read(this.playCopyRight, 5, false);
        this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 6, false);
        this.cacheDataKey = jceInputStream.readString(7, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 9, false);
        this.lid = jceInputStream.readString(10, false);
        this.parentId = jceInputStream.readString(11, false);
        this.nextVideoAction = (Action) jceInputStream.read(cache_nextVideoAction, 12, false);
        this.nextVideoPoster = (Poster) jceInputStream.read(cache_nextVideoPoster, 13, false);
        this.albumDate = jceInputStream.readString(14, false);
        this.albumIndex = jceInputStream.read(this.albumIndex, 15, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // cid and poster are written with no null check, matching their required status on read.
        // The optional strings and structs below are written only when non-null, so a null leaves
        // that tag out.
        jceOutputStream.write(this.cid, 0);
        jceOutputStream.write(this.poster, 1);
        if (this.date != null) {
            jceOutputStream.write(this.date, 2);
        }
        // Primitive fields have no null state and are written every time, even when they still
        // hold 0.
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
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 10);
        }
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 11);
        }
        if (this.nextVideoAction != null) {
            jceOutputStream.write(this.nextVideoAction, 12);
        }
        if (this.nextVideoPoster != null) {
            jceOutputStream.write(this.nextVideoPoster, 13);
        }
        if (this.albumDate != null) {
            jceOutputStream.write(this.albumDate, 14);
        }
        jceOutputStream.write(this.albumIndex, 15);
    }

    /**
     * Parameters follow tag order 0 to 15, so a caller must list values in that order; references
     * are stored as given, not copied.
     */
    public CoverItemData(String cid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String lid, String parentId, Action nextVideoAction, Poster nextVideoPoster, String albumDate, int albumIndex) {
        this.cid = cid;
        this.poster = poster;
        this.date = date;
        this.num = num;
        this.payStatus = payStatus;
        this.playCopyRight = playCopyRight;
        this.downloadCopyRight = downloadCopyRight;
        this.cacheDataKey = cacheDataKey;
        this.shareItem = shareItem;
        this.videoShowFlags = videoShowFlags;
        this.lid = lid;
        this.parentId = parentId;
        this.nextVideoAction = nextVideoAction;
        this.nextVideoPoster = nextVideoPoster;
        this.albumDate = albumDate;
        this.albumIndex = albumIndex;
    }
}
