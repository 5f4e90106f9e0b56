/*
 * Holds one feedback record: an integer actionType at required tag 0, with optional dataKey and
 * type strings at tags 1 and 2. FeedbackActionBatchRequest decodes its list elements as this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackInfo extends JceStruct {
    public int actionType;
    public String dataKey;
    public String type;

    public FeedbackInfo() {
        this.actionType = 0;
        this.dataKey = "";
        this.type = "";
    }

    /**
     * The empty-string defaults are replaced by the arguments, so a null dataKey or type stays
     * null and writeTo leaves its tag out.
     */
    public FeedbackInfo(int actionType, String dataKey, String type) {
        this.actionType = 0;
        this.dataKey = "";
        this.type = "";
        this.actionType = actionType;
        this.dataKey = dataKey;
        this.type = type;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The existing actionType is handed to the stream as the fallback value for tag 0.
        this.actionType = jceInputStream.read(this.actionType, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.type = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actionType, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 2);
        }
    }
}
