/*
 * Ticket-count reply with three int fields under tags 0 to 2. readFrom and writeTo use the same
 * tag order, and every field is written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTicketListResponse extends JceStruct {
    public int errCode;
    public int total;
    public int visiterTotal;

    public GetTicketListResponse() {
        this.errCode = 0;
        this.total = 0;
        this.visiterTotal = 0;
    }

    public GetTicketListResponse(int errCode, int total, int visiterTotal) {
        this.errCode = 0;
        this.total = 0;
        this.visiterTotal = 0;
        this.errCode = errCode;
        this.total = total;
        this.visiterTotal = visiterTotal;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // errCode is required, so a stream lacking tag 0 fails to decode. total and visiterTotal
        // keep their current values (0 on a fresh instance) when their tags are absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.total = jceInputStream.read(this.total, 1, false);
        this.visiterTotal = jceInputStream.read(this.visiterTotal, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.total, 1);
        jceOutputStream.write(this.visiterTotal, 2);
    }
}
