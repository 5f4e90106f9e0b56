/*
 * Returns a switch value as a JCE struct: errCode at required tag 0 and a long switchMark at
 * optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonSwitchResponse extends com.qq.taf.jce.JceStruct {

    public int errCode = 0;
    public long switchMark = 0;

    public GetCommonSwitchResponse() {
    }

    public GetCommonSwitchResponse(int errCode, long switchMark) {
        this.errCode = errCode;
        this.switchMark = switchMark;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The current switchMark (0 after default construction) is passed to the read as the
        // default for tag 1.
        this.switchMark = jceInputStream.read(this.switchMark, 1, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.switchMark, 1);
    }
}
