/*
 * Wraps a single int, requestType, as required JCE tag 0. readFrom fails when the tag is missing
 * rather than keeping the default, and writeTo always emits the value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVipTipsRequest extends JceStruct {
    public int requestType;

    public GetVipTipsRequest() {
        this.requestType = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.requestType = jceInputStream.read(this.requestType, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestType, 0);
    }

    public GetVipTipsRequest(int requestType) {
        this.requestType = 0;
        this.requestType = requestType;
    }
}
