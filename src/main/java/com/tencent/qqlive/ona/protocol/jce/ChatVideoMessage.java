/*
 * Pairs a required vid string at tag 0 with a required ChatImageMessage at tag 1, decoded through
 * the shared cache_imageData template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatVideoMessage extends JceStruct {
    public static ChatImageMessage cache_imageData = new ChatImageMessage();
    public ChatImageMessage imageData = null;
    public String vid = "";

    public ChatVideoMessage() {
    }

    public ChatVideoMessage(String vid, ChatImageMessage imageData) {
        this.vid = vid;
        this.imageData = imageData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        // Both tags are required, so a message without its image struct fails to decode; writeTo
        // likewise writes imageData with no null check.
        this.imageData = (ChatImageMessage) jceInputStream.read(cache_imageData, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.imageData, 1);
    }
}
