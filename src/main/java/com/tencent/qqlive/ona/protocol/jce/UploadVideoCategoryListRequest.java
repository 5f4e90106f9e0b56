/*
 * Holds one int flag at tag 0, optional on read with the current value as the fallback and always
 * written by writeTo, so a default request sends flag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoCategoryListRequest extends JceStruct {

    public int flag = 0;

    public UploadVideoCategoryListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.flag = jceInputStream.read(this.flag, 0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(flag, 0);
    }

    public UploadVideoCategoryListRequest(int flag) {
        this.flag = flag;
    }
}
