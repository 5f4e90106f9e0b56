/*
 * Encodes and decodes a ticket-info reply: a required integer error code at tag 0 and an optional
 * LiveTicketInfo struct at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveTicketInfoResponse extends JceStruct {
    /**
     * Shared by every instance and passed to the tag-1 read as a type template, so the decoder
     * knows which struct to build.
     */
    public static LiveTicketInfo cache_ticketInfo = new LiveTicketInfo();
    public int errCode = 0;
    public LiveTicketInfo ticketInfo = null;

    public GetLiveTicketInfoResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.ticketInfo = (LiveTicketInfo) jceInputStream.read(cache_ticketInfo, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null ticketInfo is left out of the stream entirely, so a reader decoding tag 1 as
        // optional finds it absent.
        if (this.ticketInfo != null) {
            jceOutputStream.write(this.ticketInfo, 1);
        }
    }

    public GetLiveTicketInfoResponse(int errCode, LiveTicketInfo ticketInfo) {
        this.errCode = errCode;
        this.ticketInfo = ticketInfo;
    }
}
