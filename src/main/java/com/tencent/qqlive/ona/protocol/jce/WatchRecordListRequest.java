/*
 * Paged request for the older record list, sending a pageContext string at tag 0 and a dataVersion
 * at tag 1, both optional on read. Only a null pageContext is left out of the output; the default
 * empty string is still written, so setting the field to null is the only way to omit tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordListRequest extends JceStruct {
    public String pageContext = "";
    public long dataVersion = 0L;

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.pageContext = toJceStruct.readString(0, false);
        this.dataVersion = toJceStruct.read(this.dataVersion, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        if (this.pageContext != null) {
            tarsOutputStream.write(this.pageContext, 0);
        }

        tarsOutputStream.write(this.dataVersion, 1);
    }

    public WatchRecordListRequest() {
    }

    public WatchRecordListRequest(String pageContext, long dataVersion) {
        this.pageContext = pageContext;
        this.dataVersion = dataVersion;
    }
}
