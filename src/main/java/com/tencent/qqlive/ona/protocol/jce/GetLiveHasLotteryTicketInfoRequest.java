/*
 * Sends a single required pid string as JCE tag 0 to ask about live lottery ticket info. Both
 * readFrom and writeTo treat the tag as mandatory, and writeTo does no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetLiveHasLotteryTicketInfoRequest extends com.qq.taf.jce.JceStruct {

    public String pid = "";

    public GetLiveHasLotteryTicketInfoRequest() {
    }

    public GetLiveHasLotteryTicketInfoRequest(String pid) {
        this.pid = pid;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
    }
}
