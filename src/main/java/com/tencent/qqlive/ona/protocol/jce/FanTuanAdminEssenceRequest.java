/*
 * Request pairing a feedId with an int type as JCE tags 0 and 1; unlike the delete-feed request,
 * both are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminEssenceRequest extends JceStruct {

    public String feedId = "";
    public int type = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Optional read: a message without tag 0 still decodes.
        this.feedId = jceInputStream.readString(0, false);
        // The current type, 0 for a fresh instance, is passed as the fallback when tag 1 is
        // absent.
        this.type = jceInputStream.read(this.type, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedId is only written when non-null, while type, being a primitive, is always written.
        if (this.feedId != null) {
            jceOutputStream.write(this.feedId, 0);
        }
        jceOutputStream.write(this.type, 1);
    }

    public FanTuanAdminEssenceRequest() {
    }

    public FanTuanAdminEssenceRequest(String feedId, int type) {
        this.feedId = feedId;
        this.type = type;
    }
}
