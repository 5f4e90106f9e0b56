/*
 * Wraps a single required notice text under tag 0. readFrom demands the tag, and writeTo writes it
 * with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatNoticeMessage extends JceStruct {
    public String text;

    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
    }

    public ChatNoticeMessage() {
        this.text = "";
    }

    public ChatNoticeMessage(String text) {
        this.text = text;
    }
}
