/*
 * Packs ten string fields at tags 0 to 9 into a JCE struct; only dataKey at tag 0 is required.
 * readFrom reads every tag in ascending order. writeTo always writes tag 0 but writes tags 1 to 9
 * only when the matching field is non-null, so a null field is simply absent on the wire rather
 * than sent as an empty string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiveMovieRequest extends JceStruct {
    public String channel;
    public String cid;
    public String dataKey;
    public String headerUrl;
    public String lid;
    public String nickName;
    public String pid;
    public String score;
    public String vid;
    public String wishWords;

    public GiveMovieRequest() {
        // The no-arg constructor sets all ten fields to empty strings, so a fresh instance writes
        // every tag.
        this.dataKey = "";
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.nickName = "";
        this.headerUrl = "";
        this.channel = "";
        this.score = "";
        this.wishWords = "";
    }

    /**
     * Stores each argument as given, null included; a null passed here leaves that tag out of
     * writeTo's output.
     */
    public GiveMovieRequest(String dataKey, String cid, String vid, String lid, String pid, String nickName, String headerUrl, String channel, String score, String wishWords) {
        this.dataKey = "";
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.nickName = "";
        this.headerUrl = "";
        this.channel = "";
        this.score = "";
        this.wishWords = "";
        this.dataKey = dataKey;
        this.cid = cid;
        this.vid = vid;
        this.lid = lid;
        this.pid = pid;
        this.nickName = nickName;
        this.headerUrl = headerUrl;
        this.channel = channel;
        this.score = score;
        this.wishWords = wishWords;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // Optional string reads can return null for a missing tag, replacing the empty-string
        // default set by the constructor, so after a round trip an omitted field is null rather
        // than "".
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
        this.pid = jceInputStream.readString(4, false);
        this.nickName = jceInputStream.readString(5, false);
        this.headerUrl = jceInputStream.readString(6, false);
        this.channel = jceInputStream.readString(7, false);
        this.score = jceInputStream.readString(8, false);
        this.wishWords = jceInputStream.readString(9, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is written with no null check, unlike tags 1 to 9, matching readFrom, which
        // requires it.
        jceOutputStream.write(this.dataKey, 0);
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 4);
        }
        if (this.nickName != null) {
            jceOutputStream.write(this.nickName, 5);
        }
        if (this.headerUrl != null) {
            jceOutputStream.write(this.headerUrl, 6);
        }
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 7);
        }
        if (this.score != null) {
            jceOutputStream.write(this.score, 8);
        }
        if (this.wishWords != null) {
            jceOutputStream.write(this.wishWords, 9);
        }
    }
}
