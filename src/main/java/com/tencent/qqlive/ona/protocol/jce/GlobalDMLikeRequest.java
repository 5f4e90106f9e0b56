/*
 * Wraps a single required id string at tag 0; readFrom fails when the tag is absent and writeTo
 * always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMLikeRequest extends JceStruct {
    public String globalDMId;

    public GlobalDMLikeRequest() {
        this.globalDMId = "";
    }

    public GlobalDMLikeRequest(String globalDMId) {
        this.globalDMId = "";
        this.globalDMId = globalDMId;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Required read: a payload without tag 0 raises a decode error rather than leaving the
        // empty default.
        this.globalDMId = jceInputStream.readString(0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.globalDMId, 0);
    }
}
