/*
 * Request for the store's red dot, carrying a score, a poll data key and a request type under JCE
 * tags 0, 1 and 2. The score and key are required on read, and writeTo emits all three without
 * checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 商城红点请求
 */
public final class LiveStoreRedDotRequest extends JceStruct {
    public long score = 0;          // 积分
    public String pollDataKey = "";
    public int requestType = 0;

    public LiveStoreRedDotRequest() {
    }

    public LiveStoreRedDotRequest(long score, String pollDataKey, int requestType) {
        this.score = score;
        this.pollDataKey = pollDataKey;
        this.requestType = requestType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.score = jceInputStream.read(this.score, 0, true);
        // pollDataKey is required, and since writeTo has no null check for it, it is always
        // written.
        this.pollDataKey = jceInputStream.readString(1, true);
        this.requestType = jceInputStream.read(this.requestType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.score, 0);
        jceOutputStream.write(this.pollDataKey, 1);
        jceOutputStream.write(this.requestType, 2);
    }
}
