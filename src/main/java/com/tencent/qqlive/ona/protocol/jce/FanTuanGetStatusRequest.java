/*
 * Request struct for fetching the fan group's status, encoding a single int flag under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 主动获取应援团状态接口
 */
public final class FanTuanGetStatusRequest extends JceStruct {

    public int requestFlag = 0;

    public FanTuanGetStatusRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Optional read: if tag 0 is absent, the current value is kept, which is 0 on a fresh
        // object.
        this.requestFlag = jceInputStream.read(this.requestFlag, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestFlag, 0);
    }

    public FanTuanGetStatusRequest(int requestFlag) {
        this.requestFlag = requestFlag;
    }
}
