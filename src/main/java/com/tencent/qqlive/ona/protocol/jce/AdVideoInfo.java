/*
 * Identifies a video as a JCE struct of two ints and eight strings, read and written by tag in
 * ascending order 0 to 9. Only the ints castType and isLive are written unconditionally; each
 * string is left out when null, so writeTo output may have gaps in its tags, which readFrom
 * accepts because every read is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: castType 0, coverId 1, defn 2, flowId 3, isLive 4, lid 5, livepId 6, preVid 7, tpId 8, vid 9. Every tag is optional on read; null objects are not written.
 */
public final class AdVideoInfo extends JceStruct implements Cloneable {
    public int castType = 0;
    public String coverId = "";
    public String defn = "";
    public String flowId = "";
    public int isLive = 0;
    public String lid = "";
    public String livepId = "";
    public String preVid = "";
    public String tpId = "";
    public String vid = "";

    public AdVideoInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Int reads pass the current value as the default, 0 on a new instance.
        this.castType = jceInputStream.read(this.castType, 0, false);
        this.coverId = jceInputStream.readString(1, false);
        this.defn = jceInputStream.readString(2, false);
        this.flowId = jceInputStream.readString(3, false);
        // isLive is an int, not a boolean, and is read and written as one.
        this.isLive = jceInputStream.read(this.isLive, 4, false);
        this.lid = jceInputStream.readString(5, false);
        this.livepId = jceInputStream.readString(6, false);
        this.preVid = jceInputStream.readString(7, false);
        this.tpId = jceInputStream.readString(8, false);
        this.vid = jceInputStream.readString(9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written even when 0, so tag 0 is in every encoding.
        jceOutputStream.write(this.castType, 0);
        if (this.coverId != null) {
            jceOutputStream.write(this.coverId, 1);
        }
        if (this.defn != null) {
            jceOutputStream.write(this.defn, 2);
        }
        if (this.flowId != null) {
            jceOutputStream.write(this.flowId, 3);
        }
        jceOutputStream.write(this.isLive, 4);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 5);
        }
        if (this.livepId != null) {
            jceOutputStream.write(this.livepId, 6);
        }
        if (this.preVid != null) {
            jceOutputStream.write(this.preVid, 7);
        }
        if (this.tpId != null) {
            jceOutputStream.write(this.tpId, 8);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 9);
        }
    }
}
