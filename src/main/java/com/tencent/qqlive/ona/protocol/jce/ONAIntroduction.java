/*
 * Holds a required text at tag 0 and optional display settings at tags 1 to 4: two line counts, a
 * color string and a style int. readFrom keeps each int's current value when its tag is absent,
 * and writeTo always writes the three ints, so a default of 0 is re-encoded as an explicit 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIntroduction extends JceStruct {
    public String introduction = "";
    public int maxLimitLines = 0;
    public int maxShowLines = 0;
    public String textColor = "";
    public int showStyle = 0;

    public ONAIntroduction() {
    }

    public ONAIntroduction(String introduction, int maxLimitLines, int maxShowLines, String textColor, int showStyle) {
        this.introduction = introduction;
        this.maxLimitLines = maxLimitLines;
        this.maxShowLines = maxShowLines;
        this.textColor = textColor;
        this.showStyle = showStyle;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.introduction = jceInputStream.readString(0, true);
        this.maxLimitLines = jceInputStream.read(this.maxLimitLines, 1, false);
        this.maxShowLines = jceInputStream.read(this.maxShowLines, 2, false);
        this.textColor = jceInputStream.readString(3, false);
        this.showStyle = jceInputStream.read(this.showStyle, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.introduction, 0);
        jceOutputStream.write(this.maxLimitLines, 1);
        jceOutputStream.write(this.maxShowLines, 2);
        // The color is the only field skipped on write, since it is the only optional
        // reference-typed field here.
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 3);
        }
        jceOutputStream.write(this.showStyle, 4);
    }
}
