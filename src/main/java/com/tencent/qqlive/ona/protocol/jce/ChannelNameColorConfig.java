/*
 * Holds a small set of display settings under JCE tags 0 to 4: a background colour string, a slide
 * image URL, a slide board colour string, and two long values, startTime and endTime. No tag is
 * required, so readFrom accepts a stream that lacks any of them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelNameColorConfig extends JceStruct {
    public String bgColor;
    public long endTime;
    public String slideBoardColor;
    public String slideImgUrl;
    public long startTime;

    public void readFrom(JceInputStream jceInputStream) {
        this.bgColor = jceInputStream.readString(0, false);
        // The current values are passed as defaults. When tag 1 or 2 is absent, the field keeps
        // what it held before the read, for example 0 on a new instance.
        this.startTime = jceInputStream.read(this.startTime, 1, false);
        this.endTime = jceInputStream.read(this.endTime, 2, false);
        this.slideImgUrl = jceInputStream.readString(3, false);
        this.slideBoardColor = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The strings are skipped when null, but the two longs have no null state and are always
        // written, so a reader always sees tags 1 and 2.
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 0);
        }
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
        if (this.slideImgUrl != null) {
            jceOutputStream.write(this.slideImgUrl, 3);
        }
        if (this.slideBoardColor != null) {
            jceOutputStream.write(this.slideBoardColor, 4);
        }
    }

    public ChannelNameColorConfig() {
        this.bgColor = "";
        this.startTime = 0;
        this.endTime = 0;
        this.slideImgUrl = "";
        this.slideBoardColor = "";
    }

    public ChannelNameColorConfig(String bgColor, long startTime, long endTime, String slideImgUrl, String slideBoardColor) {
        this.bgColor = bgColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.slideImgUrl = slideImgUrl;
        this.slideBoardColor = slideBoardColor;
    }
}
