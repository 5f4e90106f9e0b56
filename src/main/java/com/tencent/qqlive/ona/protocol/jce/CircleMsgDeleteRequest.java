/*
 * Carries a delete-style request for a feed as a tagged JCE struct. readFrom decodes tags 0 to 4
 * and 6 into the public fields, and writeTo encodes the same fields under the same tags, so the
 * two methods must stay in step with each other and with the peer's schema. feedId is the only
 * required field; the others are optional, and the nullable ones are skipped on write. No field
 * uses tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgDeleteRequest extends JceStruct {
    /**
     * Type prototype used only when decoding tag 6, shared by every instance of the class.
     */
    public static FtExtInfo cache_ftExtInfo;
    public int cfrom;
    public String dataKey;
    public String feedId;
    public FtExtInfo ftExtInfo;
    public int modifyType;
    public String seq;

    static {
        cache_ftExtInfo = new FtExtInfo();
    }

    public CircleMsgDeleteRequest() {
        this.feedId = "";
        this.seq = "";
        this.dataKey = "";
        this.modifyType = 0;
        this.cfrom = 0;
        this.ftExtInfo = null;
    }

    public CircleMsgDeleteRequest(String feedId, String seq, String dataKey, int modifyType, int cfrom, FtExtInfo ftExtInfo) {
        this.feedId = "";
        this.seq = "";
        this.dataKey = "";
        this.modifyType = 0;
        this.cfrom = 0;
        this.ftExtInfo = null;
        this.feedId = feedId;
        this.seq = seq;
        this.dataKey = dataKey;
        this.modifyType = modifyType;
        this.cfrom = cfrom;
        this.ftExtInfo = ftExtInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.seq = jceInputStream.readString(1, false);
        this.dataKey = jceInputStream.readString(2, false);
        this.modifyType = jceInputStream.read(this.modifyType, 3, false);
        this.cfrom = jceInputStream.read(this.cfrom, 4, false);
        this.ftExtInfo = (FtExtInfo) jceInputStream.read(cache_ftExtInfo, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // feedId is written without a null check, so it must be set before encoding; the no-arg
        // constructor makes it an empty string.
        jceOutputStream.write(this.feedId, 0);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 1);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        jceOutputStream.write(this.modifyType, 3);
        jceOutputStream.write(this.cfrom, 4);
        if (this.ftExtInfo != null) {
            jceOutputStream.write(this.ftExtInfo, 6);
        }
    }
}
