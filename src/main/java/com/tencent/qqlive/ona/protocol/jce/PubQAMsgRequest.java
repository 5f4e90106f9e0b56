/*
 * Holds the fields of a QA publish request and maps them to and from JCE tagged form over tags 0
 * to 8. Unlike PubMsgRequest, cfrom sits at tag 1 and the text fields follow it. Only dataKey is
 * required on read. The static block fills the three cache_ templates that the stream uses to
 * decode tags 5, 6 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubQAMsgRequest extends JceStruct {
    public static ArrayList<ActorInfo> cache_actorInfoList;
    /**
     * A class-wide template holding one sample element, so the stream knows to decode tag 5
     * elements as CircleUploadImageUrl.
     */
    public static ArrayList<CircleUploadImageUrl> cache_imageList = new ArrayList<>();
    public static STStarInfo cache_userStarInfo;
    public ArrayList<ActorInfo> actorInfoList;
    public int cfrom;
    public String dataKey;
    public ArrayList<CircleUploadImageUrl> imageList;
    /**
     * A byte on the wire at tag 8. As a primitive it has no null state and is written on every
     * call.
     */
    public byte status;
    public STStarInfo userStarInfo;
    public String qaContent;
    public String qaTitle;
    public String seq;

    /**
     * Lists and the star-info struct start null, so a default instance writes only tags 0 to 4 and
     * tag 8.
     */
    public PubQAMsgRequest() {
        this.dataKey = "";
        this.cfrom = 0;
        this.seq = "";
        this.qaTitle = "";
        this.qaContent = "";
        this.imageList = null;
        this.actorInfoList = null;
        this.userStarInfo = null;
        this.status = (byte) 0;
    }

    static {
        // Must run before any readFrom, which it does because static initialisation completes
        // before the class is used.
        cache_imageList.add(new CircleUploadImageUrl());
        cache_actorInfoList = new ArrayList<>();
        cache_actorInfoList.add(new ActorInfo());
        cache_userStarInfo = new STStarInfo();
    }

    /**
     * cfrom and status pass their current values as fallbacks, so a reply without tag 1 or tag 8
     * leaves them as they were, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Required tag: a message without tag 0 is not accepted.
        this.dataKey = jceInputStream.readString(0, true);
        this.cfrom = jceInputStream.read(this.cfrom, 1, false);
        this.seq = jceInputStream.readString(2, false);
        this.qaTitle = jceInputStream.readString(3, false);
        this.qaContent = jceInputStream.readString(4, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 5, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 6, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 7, false);
        this.status = jceInputStream.read(this.status, 8, false);
    }

    /**
     * dataKey, cfrom and status are written unconditionally. Every other field is skipped when
     * null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.cfrom, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.qaTitle != null) {
            jceOutputStream.write(this.qaTitle, 3);
        }
        if (this.qaContent != null) {
            jceOutputStream.write(this.qaContent, 4);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 5);
        }
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 6);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 7);
        }
        jceOutputStream.write(this.status, 8);
    }

    /**
     * Keeps list and struct references as passed; null values are skipped by writeTo.
     */
    public PubQAMsgRequest(String dataKey, int cfrom, String seq, String qaTitle, String qaContent, ArrayList<CircleUploadImageUrl> imageList, ArrayList<ActorInfo> actorInfoList, STStarInfo userStarInfo, byte status) {
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.seq = seq;
        this.qaTitle = qaTitle;
        this.qaContent = qaContent;
        this.imageList = imageList;
        this.actorInfoList = actorInfoList;
        this.userStarInfo = userStarInfo;
        this.status = status;
    }
}
