/*
 * Reply to the V1 delete request. errCode (tag 0) and dataVersion (tag 1) are both required on
 * read, so a reply missing either fails to decode, and writeTo always emits both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordDeleteV1Response extends JceStruct {
    public int errCode = 0;
    public long dataVersion = 0L;

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
        this.dataVersion = toJceStruct.read(this.dataVersion, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
        tarsOutputStream.write(this.dataVersion, 1);
    }

    public WatchRecordDeleteV1Response() {
    }

    public WatchRecordDeleteV1Response(int errCode, long dataVersion) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
    }
}
