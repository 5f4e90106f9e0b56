/*
 * Holds a single required textContent string at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatTextMessage extends JceStruct {
    public String textContent = "";

    public ChatTextMessage() {
    }

    public ChatTextMessage(String textContent) {
        this.textContent = textContent;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Because the tag is required, absent text fails decoding rather than yielding the
        // empty-string default.
        this.textContent = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, so textContent must not be null at writeTo.
        jceOutputStream.write(this.textContent, 0);
    }
}
