/*
 * Request naming a targetId, an int type and a fanTuanId as JCE tags 0, 1 and 2, all optional on
 * read. Unlike the admin delete-feed request, it also carries a fanTuanId and requires none of its
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDeleteRequest extends JceStruct {

    public String targetId = "";
    public int type = 0;
    public String fanTuanId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A message may omit any of the three tags and still decode; type then keeps its current
        // value, 0 for a new instance.
        this.targetId = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.fanTuanId = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The two strings are written only when non-null, while type is always written.
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.type, 1);
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 2);
        }
    }

    public FanTuanDeleteRequest() {
    }

    public FanTuanDeleteRequest(String targetId, int type, String fanTuanId) {
        this.targetId = targetId;
        this.type = type;
        this.fanTuanId = fanTuanId;
    }
}
