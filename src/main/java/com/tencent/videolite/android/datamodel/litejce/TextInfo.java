/*
 * Text display attributes carried as a JCE struct, under tags 0 to 5 in field order. The
 * six-argument constructor fills every field directly; the no-argument one keeps empty strings and
 * zeros. writeTo always emits maxLines and textStyle and skips any null string, so passing null to
 * the constructor drops that tag on write.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: text 0, textColor 1, bgColor 2, maxLines 3, textStyle 4, textSize 5. Every tag is optional on read; null objects are not written.
 */
public final class TextInfo extends JceStruct implements Cloneable {
    public String text = "";
    public String textColor = "";
    public String bgColor = "";
    /**
     * maxLines is a long, so tag 3 goes through the stream's long overloads for both read and
     * write.
     */
    public long maxLines = 0;
    public int textStyle = 0;
    public String textSize = "";

    public TextInfo() {
    }

    /**
     * Stores the given references as they are, with no null or empty checks.
     */
    public TextInfo(String text, String textColor, String bgColor, long maxLines, int textStyle, String textSize) {
        this.text = text;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.textSize = textSize;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, false);
        this.textColor = jceInputStream.readString(1, false);
        this.bgColor = jceInputStream.readString(2, false);
        this.maxLines = jceInputStream.read(this.maxLines, 3, false);
        this.textStyle = jceInputStream.read(this.textStyle, 4, false);
        this.textSize = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.text != null) {
            jceOutputStream.write(this.text, 0);
        }
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 1);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 2);
        }
        jceOutputStream.write(this.maxLines, 3);
        jceOutputStream.write(this.textStyle, 4);
        if (this.textSize != null) {
            jceOutputStream.write(this.textSize, 5);
        }
    }
}
