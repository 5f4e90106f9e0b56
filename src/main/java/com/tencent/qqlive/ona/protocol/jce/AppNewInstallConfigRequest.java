/*
 * Request struct carrying one optional string, dataKey, at tag 0; writeTo omits the tag when
 * dataKey is null, and readFrom reads it without requiring it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
点击到拉起包名的请求包
 */
public final class AppNewInstallConfigRequest extends JceStruct {

    public String dataKey = "";//包名+渠道ID

    public AppNewInstallConfigRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {

        dataKey = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 0);
        }
    }

    public AppNewInstallConfigRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}
