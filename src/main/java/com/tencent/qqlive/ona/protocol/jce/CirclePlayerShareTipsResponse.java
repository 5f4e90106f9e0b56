/*
 * Holds the share-tips reply: errCode, timeIntervalToEnd and showTips under tags 0 to 2, all
 * required on decode and all written unconditionally by writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePlayerShareTipsResponse extends JceStruct {
    public int errCode;
    /**
     * showTips and timeIntervalToEnd get their defaults from these initializers, while each
     * constructor sets errCode.
     */
    public String showTips = "";
    public long timeIntervalToEnd = 0;

    public CirclePlayerShareTipsResponse() {
        this.errCode = 0;
    }

    /**
     * Parameters come in the order errCode, timeIntervalToEnd, showTips, which matches tags 0, 1,
     * 2 rather than the order the fields are declared.
     */
    public CirclePlayerShareTipsResponse(int errCode, long timeIntervalToEnd, String showTips) {
        this.errCode = 0;
        this.errCode = errCode;
        this.timeIntervalToEnd = timeIntervalToEnd;
        this.showTips = showTips;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.timeIntervalToEnd = jceInputStream.read(this.timeIntervalToEnd, 1, true);
        this.showTips = jceInputStream.readString(2, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.timeIntervalToEnd, 1);
        jceOutputStream.write(this.showTips, 2);
    }
}
