/*
 * Sends one optional string, dataKey, as JCE tag 0 to request a session code. writeTo omits the
 * tag when dataKey is null, so an empty request can be encoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonSessionCodeRequest extends com.qq.taf.jce.JceStruct {

    public String dataKey = "";

    public GetCommonSessionCodeRequest() {
    }

    public GetCommonSessionCodeRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        String str = this.dataKey;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
    }
}
