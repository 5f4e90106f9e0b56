/*
 * Carries two int codes and nine strings through a JCE stream under tags 0 to 10. readFrom and
 * writeTo visit the tags in the same ascending order, and the two ints are written on every call.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: callType 0, channelId 1, extent 2, from 3, isAuto 4, mid 5, pageId 6, pageStep 7, pid 8, refPageId 9, vid 10. Every tag is optional on read; null objects are not written.
 */
public final class LogReport extends JceStruct implements Cloneable {
    public int callType = 0;
    public String channelId = "";
    public String extent = "";
    public String from = "";
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through the stream
     * unchanged.
     */
    public int isAuto = 0;
    public String mid = "";
    public String pageId = "";
    public String pageStep = "";
    public String pid = "";
    public String refPageId = "";
    public String vid = "";

    public LogReport() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The int reads fall back to the field's current value; the readString calls have no
        // fallback and overwrite the "" defaults with whatever they return.
        this.callType = jceInputStream.read(this.callType, 0, false);
        this.channelId = jceInputStream.readString(1, false);
        this.extent = jceInputStream.readString(2, false);
        this.from = jceInputStream.readString(3, false);
        this.isAuto = jceInputStream.read(this.isAuto, 4, false);
        this.mid = jceInputStream.readString(5, false);
        this.pageId = jceInputStream.readString(6, false);
        this.pageStep = jceInputStream.readString(7, false);
        this.pid = jceInputStream.readString(8, false);
        this.refPageId = jceInputStream.readString(9, false);
        this.vid = jceInputStream.readString(10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally: a primitive cannot be null, so 0 is still sent as tag 0.
        jceOutputStream.write(this.callType, 0);
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 1);
        }
        if (this.extent != null) {
            jceOutputStream.write(this.extent, 2);
        }
        if (this.from != null) {
            jceOutputStream.write(this.from, 3);
        }
        // The same holds for isAuto at tag 4, which sits between the null-checked strings.
        jceOutputStream.write(this.isAuto, 4);
        if (this.mid != null) {
            jceOutputStream.write(this.mid, 5);
        }
        if (this.pageId != null) {
            jceOutputStream.write(this.pageId, 6);
        }
        if (this.pageStep != null) {
            jceOutputStream.write(this.pageStep, 7);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 8);
        }
        if (this.refPageId != null) {
            jceOutputStream.write(this.refPageId, 9);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 10);
        }
    }
}
