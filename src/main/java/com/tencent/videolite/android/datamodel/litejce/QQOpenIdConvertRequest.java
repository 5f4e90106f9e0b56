/*
 * Wraps one optional string, targetAppId, as JCE tag 0: writeTo skips it when null, and readFrom
 * does not require it.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertRequest extends JceStruct {
    public String targetAppId = "";

    public QQOpenIdConvertRequest() {
    }

    public QQOpenIdConvertRequest(String targetAppId) {
        this.targetAppId = targetAppId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with required set to false, so a stream without it still decodes without
        // error.
        this.targetAppId = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String targetAppId = this.targetAppId;
        if (targetAppId != null) {
            jceOutputStream.write(targetAppId, 0);
        }
    }
}
