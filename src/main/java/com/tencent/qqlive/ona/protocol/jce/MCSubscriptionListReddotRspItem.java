/*
 * One red-dot result: a required id on tag 0 paired with an int count of new messages on optional
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCSubscriptionListReddotRspItem extends JceStruct {
    public String id = "";
    public int newMsgCount = 0;

    public MCSubscriptionListReddotRspItem() {
    }

    public MCSubscriptionListReddotRspItem(String id, int newMsgCount) {
        this.id = id;
        this.newMsgCount = newMsgCount;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.id = inputStream.readString(0, true);
        this.newMsgCount = inputStream.read(this.newMsgCount, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Both tags are written unconditionally. The count is an int, so it is sent even when it
        // is 0.
        outputStream.write(this.id, 0);
        outputStream.write(this.newMsgCount, 1);
    }
}
