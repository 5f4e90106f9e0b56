/*
 * Couples a bind time with the bound device's STDevInfo, and both are required on decode. Tags
 * start at 1 here, with no tag 0, so readFrom and writeTo must keep that numbering in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STBindDevInfo extends JceStruct {
    public static STDevInfo cache_stDevInfo;
    public long ddwBindTime = 0;
    public STDevInfo stDevInfo = null;

    public STBindDevInfo() {
    }

    public STBindDevInfo(long ddwBindTime, STDevInfo stDevInfo) {
        this.ddwBindTime = ddwBindTime;
        this.stDevInfo = stDevInfo;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.ddwBindTime = inputStream.read(this.ddwBindTime, 1, true);
        this.stDevInfo = (STDevInfo) inputStream.read(cache_stDevInfo, 2, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.ddwBindTime, 1);
        outputStream.write(this.stDevInfo, 2);
    }

    static {
        // The STDevInfo prototype is made once at class load and only guides the decoding of tag
        // 2.
        cache_stDevInfo = new STDevInfo();
    }
}
