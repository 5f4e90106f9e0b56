/*
 * Carries a report request against a feed as a JCE struct. feedId under tag 0 is the only required
 * field. reportType, description, seq, dataKey and cfrom sit under tags 1 to 5, and an optional
 * nested FtExtInfo sits under tag 7. readFrom and writeTo use the same tag for each field, and no
 * field uses tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgReportRequest extends JceStruct {
    /**
     * Type prototype used only when decoding tag 7, shared by every instance.
     */
    public static FtExtInfo cache_ftExtInfo;
    public int cfrom;
    public String dataKey;
    public String description;
    public String feedId;
    public FtExtInfo ftExtInfo;
    public int reportType;
    public String seq;

    static {
        cache_ftExtInfo = new FtExtInfo();
    }

    public CircleMsgReportRequest() {
        this.feedId = "";
        this.reportType = 0;
        this.description = "";
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.ftExtInfo = null;
    }

    public CircleMsgReportRequest(String feedId, int reportType, String description, String seq, String dataKey, int cfrom, FtExtInfo ftExtInfo) {
        this.feedId = "";
        this.reportType = 0;
        this.description = "";
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.ftExtInfo = null;
        this.feedId = feedId;
        this.reportType = reportType;
        this.description = description;
        this.seq = seq;
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.ftExtInfo = ftExtInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        // reportType is optional on decode, so a missing tag 1 leaves its current value (0 on a
        // fresh instance), yet writeTo always writes it.
        this.reportType = jceInputStream.read(this.reportType, 1, false);
        this.description = jceInputStream.readString(2, false);
        this.seq = jceInputStream.readString(3, false);
        this.dataKey = jceInputStream.readString(4, false);
        this.cfrom = jceInputStream.read(this.cfrom, 5, false);
        this.ftExtInfo = (FtExtInfo) jceInputStream.read(cache_ftExtInfo, 7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: a default-constructed request writes tags 0 to 5 as empty strings and zeros,
        // and omits tag 7 because ftExtInfo is null.
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.reportType, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 3);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 4);
        }
        jceOutputStream.write(this.cfrom, 5);
        if (this.ftExtInfo != null) {
            jceOutputStream.write(this.ftExtInfo, 7);
        }
    }
}
