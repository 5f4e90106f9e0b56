/*
 * Wraps one optional target app ID for an open ID conversion request, serialized at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertRequest extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Can be null when set that way through the constructor or readFrom; writeTo then omits tag 0.
     */
    @Nullable
    public String targetAppId = "";

    public QQOpenIdConvertRequest() {
    }

    public QQOpenIdConvertRequest(String targetAppId) {
        this.targetAppId = targetAppId;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.targetAppId = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.targetAppId != null) {
            jceOutputStream.write(this.targetAppId, 0);
        }
    }
}
