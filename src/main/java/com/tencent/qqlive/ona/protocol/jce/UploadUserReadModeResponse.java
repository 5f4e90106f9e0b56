/*
 * Carries one int errorCode at required tag 0; readFrom keeps the current value as its fallback
 * and writeTo always writes it, so the tag is present in every message this class encodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUserReadModeResponse extends JceStruct {

    public int errorCode = 0;

    public UploadUserReadModeResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errorCode, 0);
    }

    public UploadUserReadModeResponse(int errorCode) {
        this.errorCode = errorCode;
    }
}
