/*
 * Holds a type string and a data key for a super rank request, both as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SuperRankRequest extends JceStruct {
    public String dataKey = "";
    public String type = "";

    public final void readFrom(JceInputStream jceInputStream) {
        // Neither tag is required, so a request with both fields null encodes to no tags and still
        // decodes.
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
    }

    public SuperRankRequest() {
    }

    public SuperRankRequest(String type, String dataKey) {
        this.type = type;
        this.dataKey = dataKey;
    }
}
