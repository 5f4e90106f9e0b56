/*
 * Holds an operation type and value pair as JCE tags 0 and 1, both required on read; ChatUserInfo
 * and ChatUserOperateRequest carry lists of it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatOperateItem extends JceStruct {
    public int operateType = 0;
    public int optValue = 0;

    public ChatOperateItem() {
    }

    public ChatOperateItem(int operateType, int optValue) {
        this.operateType = operateType;
        this.optValue = optValue;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags must match writeTo, and a stream missing either tag fails to decode because both
        // reads are required.
        this.operateType = jceInputStream.read(this.operateType, 0, true);
        this.optValue = jceInputStream.read(this.optValue, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.operateType, 0);
        jceOutputStream.write(this.optValue, 1);
    }
}
