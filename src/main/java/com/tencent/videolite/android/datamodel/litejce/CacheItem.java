/*
 * Describes one cached video entry: identifiers, names, two poster images, several integer flags,
 * a size, an episode index, a stream ratio, time and skip offsets, and a confirmation text. These
 * map to JCE tags 0 to 19 in field order. Every tag is optional on read. Strings and posters are
 * written only when non-null, so any subset of tags decodes. A field whose tag is absent gets the
 * stream's fallback.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CacheItem extends JceStruct {

    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String albumName = "";
    public DecorPoster albumPoster = null;
    public int uiType = 0;
    public DecorPoster poster = null;
    public int downloadCopyright = 0;
    public int isCharge = 0;
    public int drmFlag = 0;
    public long fileSize = 0;
    public String videoName = "";
    public String expansion = "";
    public int index = 0;//选集id
    public float streamRatio = 0.0f;
    public int videoShowFlags = 0;
    public long offlineLimitTime = 0;
    public long skipStart = 0;
    public long skipEnd = 0;
    public String confirmDownloadToast = "";

    public CacheItem() {

    }

    /**
     * Assigns all twenty fields in the same order as their tags, lid at tag 0 through
     * confirmDownloadToast at tag 19.
     */
    public CacheItem(String lid, String cid, String vid, String albumName, DecorPoster albumPoster, int uiType, DecorPoster poster, int downloadCopyright, int isCharge, int drmFlag, long fileSize, String videoName, String expansion, int index, float streamRatio, int videoShowFlags, long offlineLimitTime, long skipStart, long skipEnd, String confirmDownloadToast) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.albumName = albumName;
        this.albumPoster = albumPoster;
        this.uiType = uiType;
        this.poster = poster;
        this.downloadCopyright = downloadCopyright;
        this.isCharge = isCharge;
        this.drmFlag = drmFlag;
        this.fileSize = fileSize;
        this.videoName = videoName;
        this.expansion = expansion;
        this.index = index;
        this.streamRatio = streamRatio;
        this.videoShowFlags = videoShowFlags;
        this.offlineLimitTime = offlineLimitTime;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.confirmDownloadToast = confirmDownloadToast;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string and poster below has a null check, so a null value drops its tag entirely
        // instead of being written. readFrom reads every tag as optional to match.
        if (null != lid) {
            jceOutputStream.write(lid, 0);
        }

        if (null != cid) {
            jceOutputStream.write(cid, 1);
        }

        if (null != vid) {
            jceOutputStream.write(vid, 2);
        }

        if (null != albumName) {
            jceOutputStream.write(albumName, 3);
        }

        if (null != albumPoster) {
            jceOutputStream.write(albumPoster, 4);
        }

        // Primitive fields cannot be null and are always written. So tags 5, 7 to 10 and 13 to 18
        // appear in every encoded item.
        jceOutputStream.write(uiType, 5);
        if (null != poster) {
            jceOutputStream.write(poster, 6);
        }

        jceOutputStream.write(downloadCopyright, 7);
        jceOutputStream.write(isCharge, 8);
        jceOutputStream.write(drmFlag, 9);
        jceOutputStream.write(fileSize, 10);
        if (null != videoName) {
            jceOutputStream.write(videoName, 11);
        }

        if (null != expansion) {
            jceOutputStream.write(expansion, 12);
        }

        jceOutputStream.write(index, 13);
        // streamRatio goes through the float overload. fileSize, offlineLimitTime, skipStart and
        // skipEnd go through the long overload. readFrom passes the same fields, so its overloads
        // follow any change to a field's Java type.
        jceOutputStream.write(streamRatio, 14);
        jceOutputStream.write(videoShowFlags, 15);
        jceOutputStream.write(offlineLimitTime, 16);
        jceOutputStream.write(skipStart, 17);
        jceOutputStream.write(skipEnd, 18);
        if (null != confirmDownloadToast) {
            jceOutputStream.write(confirmDownloadToast, 19);
        }

    }

    /**
     * Two separate static DecorPoster samples, one for tag 4 and one for tag 6. Each tells the
     * stream which struct type to decode.
     */
    static DecorPoster cacheAlbumPoster = new DecorPoster();
    static DecorPoster cachePoster = new DecorPoster();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads follow writeTo tag for tag. Each primitive passes its current value as the
        // fallback, so a fresh CacheItem keeps 0 for any number whose tag is absent. The two
        // poster reads cast the stream's result back to DecorPoster.
        lid = jceInputStream.readString(0, false);
        cid = jceInputStream.readString(1, false);
        vid = jceInputStream.readString(2, false);
        albumName = jceInputStream.readString(3, false);
        albumPoster = (DecorPoster) jceInputStream.read(cacheAlbumPoster, 4, false);
        uiType = jceInputStream.read(uiType, 5, false);
        poster = (DecorPoster) jceInputStream.read(cachePoster, 6, false);
        downloadCopyright = jceInputStream.read(downloadCopyright, 7, false);
        isCharge = jceInputStream.read(isCharge, 8, false);
        drmFlag = jceInputStream.read(drmFlag, 9, false);
        fileSize = jceInputStream.read(fileSize, 10, false);
        videoName = jceInputStream.readString(11, false);
        expansion = jceInputStream.readString(12, false);
        index = jceInputStream.read(index, 13, false);
        streamRatio = jceInputStream.read(streamRatio, 14, false);
        videoShowFlags = jceInputStream.read(videoShowFlags, 15, false);
        offlineLimitTime = jceInputStream.read(offlineLimitTime, 16, false);
        skipStart = jceInputStream.read(skipStart, 17, false);
        skipEnd = jceInputStream.read(skipEnd, 18, false);
        confirmDownloadToast = jceInputStream.readString(19, false);
    }
}
