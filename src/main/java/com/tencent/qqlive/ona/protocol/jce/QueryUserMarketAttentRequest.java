/*
 * Request holding a single int, type, under optional JCE tag 0. readFrom keeps the current value,
 * 0 on a fresh instance, when the tag is absent, and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryUserMarketAttentRequest extends JceStruct {
    public int type = 0;

    public QueryUserMarketAttentRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }

    public QueryUserMarketAttentRequest(int type) {
        this.type = type;
    }
}
