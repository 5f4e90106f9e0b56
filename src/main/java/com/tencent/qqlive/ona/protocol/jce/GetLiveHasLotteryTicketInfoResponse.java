/*
 * Returns live lottery ticket info as a JCE struct: a required errCode at tag 0 and an optional
 * nested LiveTicketInfo at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetLiveHasLotteryTicketInfoResponse extends com.qq.taf.jce.JceStruct {

    /**
     * Shared LiveTicketInfo instance, used only as the decoding template for tag 1.
     */
    public static LiveTicketInfo cache_ticketInfo = new LiveTicketInfo();
    public int errCode = 0;
    public LiveTicketInfo ticketInfo = null;

    public GetLiveHasLotteryTicketInfoResponse() {
    }

    public GetLiveHasLotteryTicketInfoResponse(int errCode, LiveTicketInfo ticketInfo) {
        this.errCode = errCode;
        this.ticketInfo = ticketInfo;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.ticketInfo = (LiveTicketInfo) jceInputStream.read(cache_ticketInfo, 1, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null ticketInfo skips tag 1, so an error-only response encodes just errCode.
        LiveTicketInfo liveTicketInfo = this.ticketInfo;
        if (liveTicketInfo != null) {
            jceOutputStream.write(liveTicketInfo, 1);
        }
    }
}
