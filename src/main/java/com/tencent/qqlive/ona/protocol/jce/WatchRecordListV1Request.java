/*
 * V1 list request that puts a required dataVersion at tag 0 and the optional pageContext at tag 1.
 * This is the reverse of WatchRecordListRequest's numbering, so the two layouts are not
 * interchangeable on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordListV1Request extends JceStruct {
    public long dataVersion = 0L;
    public String pageContext = "";

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.dataVersion = toJceStruct.read(this.dataVersion, 0, true);
        this.pageContext = toJceStruct.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.dataVersion, 0);
        if (this.pageContext != null) {
            tarsOutputStream.write(this.pageContext, 1);
        }

    }

    public WatchRecordListV1Request() {
    }

    public WatchRecordListV1Request(long dataVersion, String pageContext) {
        this.dataVersion = dataVersion;
        this.pageContext = pageContext;
    }
}
