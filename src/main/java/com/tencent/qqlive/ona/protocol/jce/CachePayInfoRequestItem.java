/*
 * Pairs a cid and a vid string under JCE tags 0 and 1. Both are optional when read, and each is
 * written only when non-null, so an item with both set to null encodes no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CachePayInfoRequestItem extends JceStruct {
    public String cid = "";
    public String vid = "";

    public CachePayInfoRequestItem() {
    }

    public CachePayInfoRequestItem(String cid, String vid) {
        this.cid = cid;
        this.vid = vid;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
    }
}
