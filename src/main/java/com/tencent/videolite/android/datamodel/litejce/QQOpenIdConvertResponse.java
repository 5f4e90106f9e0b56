/*
 * Encodes an int errCode and a string targetOpenId as JCE tags 0 and 1. errCode is required when
 * reading and is always written, while targetOpenId is optional and dropped from the output when
 * null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertResponse extends JceStruct {
    public int errCode = 0;
    public String targetOpenId = "";

    public QQOpenIdConvertResponse() {
    }

    public QQOpenIdConvertResponse(int errCode, String targetOpenId) {
        this.errCode = errCode;
        this.targetOpenId = targetOpenId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode here instead of leaving errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.targetOpenId = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String targetOpenId = this.targetOpenId;
        if (targetOpenId != null) {
            jceOutputStream.write(targetOpenId, 1);
        }
    }
}
