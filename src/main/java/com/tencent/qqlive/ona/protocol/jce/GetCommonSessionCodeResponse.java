/*
 * Returns a session code as a JCE struct with a required errCode at tag 0 and an optional
 * sessionCode string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonSessionCodeResponse extends com.qq.taf.jce.JceStruct {

    public int errCode = 0;
    public String sessionCode = "";

    public GetCommonSessionCodeResponse() {
    }

    public GetCommonSessionCodeResponse(int errCode, String sessionCode) {
        this.errCode = errCode;
        this.sessionCode = sessionCode;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.sessionCode = jceInputStream.readString(1, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null sessionCode leaves tag 1 out, while errCode is always written because it is a
        // primitive.
        String str = this.sessionCode;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
    }
}
