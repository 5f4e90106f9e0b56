/*
 * Carries one request identifier as tag 0 of the JCE tagged binary format. Unlike the optional
 * fields in the other structs here, readFrom marks this tag required, so decoding input without it
 * fails. writeTo emits the tag on every call with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideConfigRequest extends JceStruct {

    
    private static final long serialVersionUID = 0L;

    
    @Nullable    public String requestId = "";

    public AdInsideConfigRequest() {
    }

    public AdInsideConfigRequest(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.requestId = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestId, 0);
    }
}
