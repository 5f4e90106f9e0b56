/*
 * Carries one long, dataVersion, as optional JCE tag 0. readFrom keeps the current value when the
 * tag is absent, and writeTo always emits it, even when it is zero.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoAttentListRequest extends JceStruct {
    public long dataVersion;

    public GetVideoAttentListRequest() {
        this.dataVersion = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
    }

    public GetVideoAttentListRequest(long dataVersion) {
        this.dataVersion = 0;
        this.dataVersion = dataVersion;
    }
}
