/*
 * Carries a set of display parameters (color strings, font, gravity, background and a group of
 * integer coordinates and bounds) as a JCE struct. readFrom decodes tags 0 to 13 in field order,
 * and writeTo encodes the same tags. Both methods and the fourteen-argument constructor must keep
 * the same order and keep each field on its tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 一些常用的ui参数
 */
public final class UIStyle extends JceStruct {

    public String themeColor = "";
    public String subThemeColor = "";
    public String floatThemeColor = "";
    public String fontColor = "";
    public String fontSize = "";
    public int contentGravity = 0;
    public String backgroundRes = "";
    public int x = 0;
    public int y = 0;
    public int minX = 0;
    public int minY = 0;
    public int maxX = 0;
    public int maxY = 0;
    public int xyScale = 0;

    public UIStyle() {
    }

    /**
     * Every tag here is optional. For the int fields the current value is passed as the fallback,
     * so an absent tag leaves the value set by the field initializer or constructor; for example,
     * x stays 0 on a fresh object.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.themeColor = jceInputStream.readString(0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.subThemeColor = jceInputStream.readString(1, false);
        this.floatThemeColor = jceInputStream.readString(2, false);
        this.fontColor = jceInputStream.readString(3, false);
        this.fontSize = jceInputStream.readString(4, false);
        this.contentGravity = jceInputStream.read(this.contentGravity, 5, false);
        this.backgroundRes = jceInputStream.readString(6, false);
        this.x = jceInputStream.read(this.x, 7, false);
        this.y = jceInputStream.read(this.y, 8, false);
        this.minX = jceInputStream.read(this.minX, 9, false);
        this.minY = jceInputStream.read(this.minY, 10, false);
        this.maxX = jceInputStream.read(this.maxX, 11, false);
        this.maxY = jceInputStream.read(this.maxY, 12, false);
        this.xyScale = jceInputStream.read(this.xyScale, 13, false);
    }

    /**
     * Each string field is written only when non-null, so a null string leaves its tag out of the
     * stream. The int fields at tags 5 and 7 to 13 are always written, even when zero.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if(themeColor != null) {
            jceOutputStream.write(themeColor, 0);
        }
        if(subThemeColor != null) {
            jceOutputStream.write(subThemeColor, 1);
        }
        if(floatThemeColor != null) {
            jceOutputStream.write(floatThemeColor, 2);
        }
        if(fontColor != null) {
            jceOutputStream.write(fontColor, 3);
        }
        if(fontSize != null) {
            jceOutputStream.write(fontSize, 4);
        }
        jceOutputStream.write(contentGravity, 5);
        if(backgroundRes != null) {
            jceOutputStream.write(backgroundRes, 6);
        }
        jceOutputStream.write(x, 7);
        jceOutputStream.write(y, 8);
        jceOutputStream.write(minX, 9);
        jceOutputStream.write(minY, 10);
        jceOutputStream.write(maxX, 11);
        jceOutputStream.write(maxY, 12);
        jceOutputStream.write(xyScale, 13);
    }

    /**
     * Assigns the arguments as given, with no null checks; a null string passed here is simply
     * left out by writeTo.
     */
    public UIStyle(String themeColor, String subThemeColor, String floatThemeColor, String fontColor, String fontSize, int contentGravity, String backgroundRes, int x, int y, int minX, int minY, int maxX, int maxY, int xyScale) {
        this.themeColor = themeColor;
        this.subThemeColor = subThemeColor;
        this.floatThemeColor = floatThemeColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.contentGravity = contentGravity;
        this.backgroundRes = backgroundRes;
        this.x = x;
        this.y = y;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.xyScale = xyScale;
    }
}
