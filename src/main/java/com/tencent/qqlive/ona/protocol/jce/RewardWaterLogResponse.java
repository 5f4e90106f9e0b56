/*
 * Wraps one CommRsp under required tag 0 for the reward log reply, so a payload lacking tag 0
 * fails to parse. The static CommRsp prototype, created at class load, tells readFrom which type
 * to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RewardWaterLogResponse extends JceStruct {
    public static CommRsp cache_stCommRsp;
    public CommRsp stCommRsp = null;

    public RewardWaterLogResponse() {
    }

    public RewardWaterLogResponse(CommRsp stCommRsp) {
        this.stCommRsp = stCommRsp;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.stCommRsp = (CommRsp) inputStream.read(cache_stCommRsp, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.stCommRsp, 0);
    }

    static {
        cache_stCommRsp = new CommRsp();
    }
}
