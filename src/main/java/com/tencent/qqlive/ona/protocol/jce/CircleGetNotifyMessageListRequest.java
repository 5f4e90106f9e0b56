/*
 * Request for a list of notify messages, holding a numeric type, a read-option flag, a last
 * sequence id and a page context as JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetNotifyMessageListRequest extends JceStruct {
    public boolean isReadOption = true;
    public String lastSeqId = "";
    public String pageContext = "";
    public int type = 0;

    public CircleGetNotifyMessageListRequest() {
    }

    public CircleGetNotifyMessageListRequest(int type, boolean isReadOption, String lastSeqId, String pageContext) {
        this.type = type;
        this.isReadOption = isReadOption;
        this.lastSeqId = lastSeqId;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so a stream missing type or isReadOption makes readFrom fail,
        // while the two strings are optional.
        this.type = jceInputStream.read(this.type, 0, true);
        this.isReadOption = jceInputStream.read(this.isReadOption, 1, true);
        this.lastSeqId = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both primitives are always written, so the required tags are present for any reader, and
        // the strings are written only when non-null.
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.isReadOption, 1);
        if (this.lastSeqId != null) {
            jceOutputStream.write(this.lastSeqId, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
    }
}
