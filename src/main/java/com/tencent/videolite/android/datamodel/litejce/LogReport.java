/*
 * Holds page-tracking report strings and a page step as a JCE struct, each under the tag that its
 * read and write calls give.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: callType 0, channelId 1, from 3, pageId 6, pageStep 7, refPageId 9. Every tag is optional on read; null objects are not written.
 */
public final class LogReport extends JceStruct implements Cloneable {
    public String callType = "";
    public String channelId = "";
    public String from = "";
    public String pageId = "";
    public int pageStep = 0;
    public String refPageId = "";

    public LogReport() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.callType = jceInputStream.readString(0, false);
        this.channelId = jceInputStream.readString(1, false);
        // Tags 2, 4, 5 and 8 are not read here. The reads keep ascending tag order to match
        // writeTo.
        this.from = jceInputStream.readString(3, false);
        this.pageId = jceInputStream.readString(6, false);
        // pageStep's own value is the fallback returned if tag 7 is missing, so an absent tag
        // leaves it unchanged.
        this.pageStep = jceInputStream.read(this.pageStep, 7, false);
        this.refPageId = jceInputStream.readString(9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.callType != null) {
            jceOutputStream.write(this.callType, 0);
        }
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 1);
        }
        if (this.from != null) {
            jceOutputStream.write(this.from, 3);
        }
        if (this.pageId != null) {
            jceOutputStream.write(this.pageId, 6);
        }
        // An int can't be null, so tag 7 is always written, 0 included. The string tags around it
        // are skipped when null.
        jceOutputStream.write(this.pageStep, 7);
        if (this.refPageId != null) {
            jceOutputStream.write(this.refPageId, 9);
        }
    }
}
