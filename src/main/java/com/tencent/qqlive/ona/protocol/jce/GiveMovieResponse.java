/*
 * Reports a result code at tag 0, an optional message string at tag 1 and an optional remaining
 * count at tag 2; only the code is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiveMovieResponse extends JceStruct {
    public int errCode;
    public String errMsg;
    public int leftNum;

    public GiveMovieResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
    }

    public GiveMovieResponse(int errCode, String errMsg, int leftNum) {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.leftNum = leftNum;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        // leftNum falls back to its current value, 0 by default, when tag 2 is missing.
        this.leftNum = jceInputStream.read(this.leftNum, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null errMsg drops tag 1, while leftNum at tag 2 is still written.
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        jceOutputStream.write(this.leftNum, 2);
    }
}
