/*
 * Reply to the red dot request, holding an error code, a new score, a red dot flag and a poll
 * timeout under JCE tags 0 to 3. Tags 0 to 2 are required on read, and writeTo writes all four
 * every time because every field is a primitive.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 出参
 */
public final class LiveStoreRedDotResponse extends JceStruct {
    public int errCode = 0;
    public long newScore = 0;       // 新积分
    /**
     * Defaults to true for locally built objects; readFrom always replaces it because tag 2 is
     * required.
     */
    public boolean hasRedDot = true;
    public int pollTimeOut = 0;

    public LiveStoreRedDotResponse() {
    }

    public LiveStoreRedDotResponse(int errCode, long newScore, boolean hasRedDot, int pollTimeOut) {
        this.errCode = errCode;
        this.newScore = newScore;
        this.hasRedDot = hasRedDot;
        this.pollTimeOut = pollTimeOut;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.newScore = jceInputStream.read(this.newScore, 1, true);
        this.hasRedDot = jceInputStream.read(this.hasRedDot, 2, true);
        // Only the poll timeout is optional; if tag 3 is absent it keeps its current value, which
        // is 0 on a new object.
        this.pollTimeOut = jceInputStream.read(this.pollTimeOut, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.newScore, 1);
        jceOutputStream.write(this.hasRedDot, 2);
        jceOutputStream.write(this.pollTimeOut, 3);
    }
}
