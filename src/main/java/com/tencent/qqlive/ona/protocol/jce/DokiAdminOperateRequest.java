/*
 * Request struct with a required dokiId (tag 0) and a required optType int (tag 1), serialized
 * with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminOperateRequest extends JceStruct {
    public String dokiId;
    public int optType;

    public DokiAdminOperateRequest() {
        this.dokiId = "";
        this.optType = 0;
    }

    public DokiAdminOperateRequest(final String dokiId, final int optType) {
        this.dokiId = dokiId;
        this.optType = optType;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dokiId = jceInputStream.readString(0, true);
        // Required like tag 0, so a stream without optType is rejected rather than defaulting to
        // 0.
        this.optType = jceInputStream.read(this.optType, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // No null checks: both tags are mandatory for readFrom, so both are always written.
        jceOutputStream.write(this.dokiId, 0);
        jceOutputStream.write(this.optType, 1);
    }
}
