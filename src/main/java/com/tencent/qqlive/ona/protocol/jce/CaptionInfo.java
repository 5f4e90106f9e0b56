/*
 * Describes one caption entry under JCE tags 0 to 4: an id, a time, the text, a status and
 * captionDispearTime. Every tag is required on read and written without a null check, so a stream
 * must carry all five. A CaptionInfo built with null strings is written with no guard.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptionInfo extends JceStruct {
    public String captionId = "";
    public long captionTime = 0;
    public String caption = "";
    public int status = 0;
    public long captionDispearTime = 0;

    public CaptionInfo() {
    }

    public CaptionInfo(String captionId, long captionTime, String caption, int status, long captionDispearTime) {
        this.captionId = captionId;
        this.captionTime = captionTime;
        this.caption = caption;
        this.status = status;
        this.captionDispearTime = captionDispearTime;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag among 0 to 4 makes readFrom fail rather than leaving a field at its
        // default.
        this.captionId = jceInputStream.readString(0, true);
        this.captionTime = jceInputStream.read(this.captionTime, 1, true);
        this.caption = jceInputStream.readString(2, true);
        this.status = jceInputStream.read(this.status, 3, true);
        this.captionDispearTime = jceInputStream.read(this.captionDispearTime, 4, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.captionId, 0);
        jceOutputStream.write(this.captionTime, 1);
        jceOutputStream.write(this.caption, 2);
        jceOutputStream.write(this.status, 3);
        jceOutputStream.write(this.captionDispearTime, 4);
    }
}
