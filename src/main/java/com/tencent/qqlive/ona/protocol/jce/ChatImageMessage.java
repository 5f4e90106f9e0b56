/*
 * Describes an image message: a required picUrl with width and height (tags 0 to 2), and optional
 * thumbUrl, desc and style (tags 3 to 5). Reading and writing follow the same tag order. picUrl is
 * written with no null check, while the optional strings are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatImageMessage extends JceStruct {
    public String desc;
    public int height;
    public String picUrl;
    public int style;
    public String thumbUrl;
    public int width;

    public void readFrom(JceInputStream jceInputStream) {
        this.picUrl = jceInputStream.readString(0, true);
        this.width = jceInputStream.read(this.width, 1, true);
        this.height = jceInputStream.read(this.height, 2, true);
        this.thumbUrl = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
        this.style = jceInputStream.read(this.style, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.picUrl, 0);
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.height, 2);
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 3);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 4);
        }
        // style is optional on read but, being an int, is always written. A reader whose stream
        // lacks tag 5 keeps its current style, which is 0 on a new instance.
        jceOutputStream.write(this.style, 5);
    }

    public ChatImageMessage() {
        this.picUrl = "";
        this.width = 0;
        this.height = 0;
        this.thumbUrl = "";
        this.desc = "";
        this.style = 0;
    }

    public ChatImageMessage(String picUrl, int width, int height, String thumbUrl, String desc, int style) {
        this.picUrl = picUrl;
        this.width = width;
        this.height = height;
        this.thumbUrl = thumbUrl;
        this.desc = desc;
        this.style = style;
    }
}
