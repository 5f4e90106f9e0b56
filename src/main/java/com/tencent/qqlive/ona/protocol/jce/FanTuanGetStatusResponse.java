/*
 * Response struct with an error code, a status and a displayed vote count, decoded and encoded
 * under JCE tags 0 to 2 in the same order on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 主动获取应援团应援状态接口
 */
public final class FanTuanGetStatusResponse extends JceStruct {

    public int errCode = 0;
    //应援状态
    public int status = 0;
    //投票展示票数
    public int voteCount = 0;

    public FanTuanGetStatusResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so a stream lacking either fails to decode rather than
        // yielding defaults.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.status = jceInputStream.read(this.status, 1, true);
        // Optional read: an absent tag 2 leaves voteCount at its current value, 0 on a fresh
        // object, while writeTo always emits it.
        this.voteCount = jceInputStream.read(this.voteCount, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.status, 1);
        jceOutputStream.write(this.voteCount, 2);
    }

    public FanTuanGetStatusResponse(int errCode, int status, int voteCount) {
        this.errCode = errCode;
        this.status = status;
        this.voteCount = voteCount;
    }
}
