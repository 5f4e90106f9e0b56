/*
 * Encodes a community-list request with dataKey at tag 0 and currentVid at tag 1. Both fields are
 * null-checked on write and optional on read. Because of that, either field can be absent from the
 * stream and is simply not restored.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailsCommunityListRequest extends JceStruct {
    public String currentVid;
    public String dataKey;

    public DetailsCommunityListRequest() {
        this.dataKey = "";
        this.currentVid = "";
    }

    /**
     * Unlike the other requests that carry dataKey, this one writes it only when it is non-null. A
     * null dataKey thus produces a stream without tag 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        if (this.currentVid != null) {
            jceOutputStream.write(this.currentVid, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
        this.currentVid = jceInputStream.readString(1, false);
    }

    /**
     * The arguments overwrite the empty-string defaults, so a null argument leaves that field null
     * and writeTo skips it.
     */
    public DetailsCommunityListRequest(String dataKey, String currentVid) {
        this.dataKey = "";
        this.currentVid = "";
        this.dataKey = dataKey;
        this.currentVid = currentVid;
    }
}
