/*
 * Wraps one optional string, optionalKey at tag 0, for JCE encoding. writeTo emits nothing when it
 * is null, so the encoded struct may be empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondActivityRequest extends JceStruct {
    public String optionalKey;

    public void readFrom(JceInputStream jceInputStream) {
        this.optionalKey = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String value = this.optionalKey;
        if (value != null) {
            jceOutputStream.write(value, 0);
        }
    }

    public DiamondActivityRequest() {
        this.optionalKey = "";
    }

    /**
     * The argument replaces the empty default, null included.
     */
    public DiamondActivityRequest(String optionalKey) {
        this.optionalKey = "";
        this.optionalKey = optionalKey;
    }
}
