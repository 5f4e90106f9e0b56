/*
 * Reply struct for AppNewInstallConfigRequest holding a status code, an action URL and two
 * reporting strings, each at its own JCE tag. readFrom requires tag 0, errCode, and treats tags 1
 * to 3 as optional. writeTo always writes errCode and writes each string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
AppNewInstallConfigRequest的回包
 */
public final class AppNewInstallConfigResponse extends JceStruct {
    //errCode :0 表示成功否则表示失败
    public int errCode = 0;
    public String actionUrl = "";//将要拉起的包名对应的跳转协议
    public String reportKey = "";
    public String reportParams = "";

    public AppNewInstallConfigResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is required, so a payload lacking tag 0 fails to read instead of defaulting to
        // 0, which would read as success.
        errCode = jceInputStream.read(errCode, 0, true);
        actionUrl = jceInputStream.readString(1, false);
        reportKey = jceInputStream.readString(2, false);
        reportParams = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (actionUrl != null) {
            jceOutputStream.write(actionUrl, 1);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 2);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 3);
        }
    }

    public AppNewInstallConfigResponse(int errCode, String actionUrl, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.actionUrl = actionUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
