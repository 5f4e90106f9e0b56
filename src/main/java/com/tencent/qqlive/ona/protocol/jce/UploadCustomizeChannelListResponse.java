/*
 * Holds a single int errCode at required tag 0; writeTo always emits it, including the default 0,
 * so a reader that requires the tag can decode any message written by this class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadCustomizeChannelListResponse extends JceStruct {

    public int errCode = 0;

    public UploadCustomizeChannelListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
    }

    public UploadCustomizeChannelListResponse(int errCode) {
        this.errCode = errCode;
    }
}
