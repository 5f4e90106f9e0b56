/*
 * Encodes a request holding one optional long at tag 0, which writeTo always writes and readFrom
 * reads back with the current value as fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetYooFollowListRequest extends JceStruct {
    public long dataVersion;

    public GetYooFollowListRequest() {
        this.dataVersion = 0;
    }

    public GetYooFollowListRequest(long dataVersion) {
        this.dataVersion = 0;
        this.dataVersion = dataVersion;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the default means an absent tag 0 leaves dataVersion at 0
        // from the no-arg constructor.
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
    }
}
