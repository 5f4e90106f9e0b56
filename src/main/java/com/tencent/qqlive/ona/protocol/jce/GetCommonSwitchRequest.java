/*
 * Carries a single optional dataKey string at JCE tag 0 for a switch query. The string is written
 * only when it is non-null and is read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonSwitchRequest extends com.qq.taf.jce.JceStruct {

    public String dataKey = "";

    public GetCommonSwitchRequest() {
    }

    public GetCommonSwitchRequest(String dataKey) {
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
