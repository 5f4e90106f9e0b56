/*
 * One reply entry with text at tag 0 and dataKey at tag 1, both required; the constructor takes
 * them in tag order, text first, not in field order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatReplyItem extends JceStruct {
    public String dataKey = "";
    public String text = "";

    public ChatReplyItem() {
    }

    public ChatReplyItem(String text, String dataKey) {
        this.text = text;
        this.dataKey = dataKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both strings are written unconditionally, matching the required reads.
        jceOutputStream.write(this.text, 0);
        jceOutputStream.write(this.dataKey, 1);
    }
}
