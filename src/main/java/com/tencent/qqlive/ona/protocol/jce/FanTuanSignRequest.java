/*
 * Serializes a single fan-group id string as optional tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSignRequest extends JceStruct {
    public String fanTuanId = "";

    public FanTuanSignRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null id is left out of the stream, and since the read is optional, decoding such a
        // stream succeeds instead of raising an error.
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 0);
        }
    }

    public FanTuanSignRequest(String fanTuanId) {
        this.fanTuanId = fanTuanId;
    }
}
