/*
 * Decodes and encodes a single int status at required tag 0; writeTo always emits it, so a default
 * object sends status 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPushTokenResponse extends JceStruct {

    public int status = 0;

    public UploadPushTokenResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.status = jceInputStream.read(this.status, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(status, 0);
    }

    public UploadPushTokenResponse(int status) {
        this.status = status;
    }
}
