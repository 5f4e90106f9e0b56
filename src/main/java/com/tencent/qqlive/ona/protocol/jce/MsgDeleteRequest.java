/*
 * Asks to delete the feed named by the required feedId on tag 0, with optional seq and dataKey
 * strings on tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgDeleteRequest extends JceStruct {
    public String dataKey;
    public String feedId;
    public String seq;

    public MsgDeleteRequest() {
        this.feedId = "";
        this.seq = "";
        this.dataKey = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.seq = jceInputStream.readString(1, false);
        this.dataKey = jceInputStream.readString(2, false);
    }

    /**
     * feedId must be non-null because it is written without a check. seq and dataKey are left out
     * of the stream when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 1);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
    }

    /**
     * Arguments are kept as passed, and nulls are not replaced by defaults.
     */
    public MsgDeleteRequest(String feedId, String seq, String dataKey) {
        this.feedId = "";
        this.seq = "";
        this.dataKey = "";
        this.feedId = feedId;
        this.seq = seq;
        this.dataKey = dataKey;
    }
}
