/*
 * Encodes a single feedback action as an integer actionType at required tag 0, plus optional
 * dataKey and type strings at tags 1 and 2, with the same field layout as FeedbackInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackActionRequest extends JceStruct {
    public int actionType;
    public String dataKey;
    public String type;

    public FeedbackActionRequest() {
        this.actionType = 0;
        this.dataKey = "";
        this.type = "";
    }

    /**
     * Defaults are overwritten by the arguments, so null strings passed here are stored as null
     * and dropped by writeTo.
     */
    public FeedbackActionRequest(int actionType, String dataKey, String type) {
        this.actionType = 0;
        this.dataKey = "";
        this.type = "";
        this.actionType = actionType;
        this.dataKey = dataKey;
        this.type = type;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.actionType = jceInputStream.read(this.actionType, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.type = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // actionType is written unconditionally because readFrom requires tag 0.
        jceOutputStream.write(this.actionType, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 2);
        }
    }
}
