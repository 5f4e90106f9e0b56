/*
 * Reply to a delete request that holds only errCode at tag 0. readFrom treats that tag as
 * required, so a reply without it fails to decode rather than defaulting to 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordDeleteResponse extends JceStruct {
    public int errCode = 0;

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
    }

    public WatchRecordDeleteResponse() {
    }

    public WatchRecordDeleteResponse(int errCode) {
        this.errCode = errCode;
    }
}
