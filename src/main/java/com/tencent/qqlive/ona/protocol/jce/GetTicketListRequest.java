/*
 * Request carrying a single optional int under tag 0. It is written unconditionally and read back
 * with its current value as the fallback when the tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTicketListRequest extends JceStruct {
    public int test;

    public GetTicketListRequest() {
        this.test = 0;
    }

    public GetTicketListRequest(int test) {
        this.test = 0;
        this.test = test;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.test = jceInputStream.read(this.test, 0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.test, 0);
    }
}
