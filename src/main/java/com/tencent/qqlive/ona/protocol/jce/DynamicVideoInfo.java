/*
 * Carries two string identifiers and two long counters through a JCE stream, each bound to one tag
 * that readFrom and writeTo share.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: cid 0, vid 1, videoLeftInterval 2, videoWatchedTime 3. Every tag is optional on read; null objects are not written.
 */
public final class DynamicVideoInfo extends JceStruct implements Cloneable {
    public String cid = "";
    public String vid = "";
    public long videoLeftInterval = 0;
    public long videoWatchedTime = 0;

    public DynamicVideoInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The returned string replaces the "" default, since readString is given no fallback.
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
        // Passing the current value as the fallback keeps 0 on a fresh instance when tag 2 is
        // absent; the same holds for tag 3.
        this.videoLeftInterval = jceInputStream.read(this.videoLeftInterval, 2, false);
        this.videoWatchedTime = jceInputStream.read(this.videoWatchedTime, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
        jceOutputStream.write(this.videoLeftInterval, 2);
        jceOutputStream.write(this.videoWatchedTime, 3);
    }
}
