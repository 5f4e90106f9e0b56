/*
 * Carries the result of an open ID conversion: a required integer error code at JCE tag 0 and an
 * optional converted open ID string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertResponse extends JceStruct {
    private static final long serialVersionUID = 0;
    public int errCode = 0;
    @Nullable
    public String targetOpenId = "";

    public QQOpenIdConvertResponse() {
    }

    public QQOpenIdConvertResponse(int errCode, String targetOpenId) {
        this.errCode = errCode;
        this.targetOpenId = targetOpenId;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.targetOpenId = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.targetOpenId != null) {
            jceOutputStream.write(this.targetOpenId, 1);
        }
    }
}
