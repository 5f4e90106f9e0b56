/*
 * Holds the fields of a text element and converts them to and from the JCE tagged binary format.
 * readFrom and writeTo use the same tag for each field, 0 through 10, so data written by one side
 * decodes on the other. Tag 0, the text, is the only field read as required. On write, optional
 * strings are skipped when null, while every int field is always written. Both constructors start
 * from the same defaults: empty strings and zeros.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAText extends JceStruct
{

    public ONAText()
    {
        text = "";
        gravity = 0;
        leftPadding = 0;
        rightPadding = 0;
        textColor = "";
        textSize = 0;
        backgroundColor = "";
        bottomPadding = 0;
        reportKey = "";
        reportParams = "";
        uiStyle = 0;
    }

    /**
     * Decodes tag by tag. Each int read passes the field's current value as its fallback, so a
     * missing optional tag leaves the constructor's 0 in place.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        text = jceinputstream.readString(0, true);
        gravity = jceinputstream.read(gravity, 1, false);
        leftPadding = jceinputstream.read(leftPadding, 2, false);
        rightPadding = jceinputstream.read(rightPadding, 3, false);
        textColor = jceinputstream.readString(4, false);
        textSize = jceinputstream.read(textSize, 5, false);
        backgroundColor = jceinputstream.readString(6, false);
        bottomPadding = jceinputstream.read(bottomPadding, 7, false);
        reportKey = jceinputstream.readString(8, false);
        reportParams = jceinputstream.readString(9, false);
        uiStyle = jceinputstream.read(uiStyle, 10, false);
    }

    /**
     * Writes text and all six ints unconditionally. The four optional strings are left out when
     * null, so a reader of this output sees those tags as absent.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(text, 0);
        jceoutputstream.write(gravity, 1);
        jceoutputstream.write(leftPadding, 2);
        jceoutputstream.write(rightPadding, 3);
        if (textColor != null)
        {
            jceoutputstream.write(textColor, 4);
        }
        jceoutputstream.write(textSize, 5);
        if (backgroundColor != null)
        {
            jceoutputstream.write(backgroundColor, 6);
        }
        jceoutputstream.write(bottomPadding, 7);
        if (reportKey != null)
        {
            jceoutputstream.write(reportKey, 8);
        }
        if (reportParams != null)
        {
            jceoutputstream.write(reportParams, 9);
        }
        jceoutputstream.write(uiStyle, 10);
    }

    public String text;
    public int gravity;
    public int leftPadding;
    public int rightPadding;
    public String textColor;
    public int textSize;
    public String backgroundColor;
    public int bottomPadding;
    public String reportKey;
    public String reportParams;
    public int uiStyle;

    /**
     * Every default assigned first is overwritten by the arguments. A null string argument
     * therefore stays null, and writeTo later leaves its tag out.
     */
    public ONAText(String text, int gravity, int leftPadding, int rightPadding, String textColor, int textSize, String backgroundColor, 
            int bottomPadding, String reportKey, String reportParams, int uiStyle)
    {
        this.text = "";
        this.gravity = 0;
        this.leftPadding = 0;
        this.rightPadding = 0;
        this.textColor = "";
        this.textSize = 0;
        this.backgroundColor = "";
        this.bottomPadding = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.uiStyle = 0;
        this.text = text;
        this.gravity = gravity;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.bottomPadding = bottomPadding;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiStyle = uiStyle;
    }
}
