/*
 * Carries two string parameters for replying to a message, a parent id on tag 0 and a data key on
 * tag 1. MCMessageItem holds one on tag 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCReplyParamInfo extends JceStruct {
    public String parentId = "";
    public String dataKey = "";

    public MCReplyParamInfo() {
    }

    public MCReplyParamInfo(String parentId, String dataKey) {
        this.parentId = parentId;
        this.dataKey = dataKey;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.parentId = inputStream.readString(0, false);
        this.dataKey = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Both strings are optional, so a null value is omitted rather than written, and the
        // reader simply finds the tag absent.
        String parent = this.parentId;
        if (parent != null) {
            outputStream.write(parent, 0);
        }
        String key = this.dataKey;
        if (key != null) {
            outputStream.write(key, 1);
        }
    }
}
