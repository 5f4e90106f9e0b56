/*
 * Describes one charge entry: a required int propertyType and long num (tags 0 and 1), followed by
 * optional icon, unit and desc strings (tags 2 to 4). readFrom and writeTo walk the tags in the
 * same order, and only the strings are guarded against null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChargesItem extends JceStruct {
    public String desc;
    public String icon;
    public long num;
    public int propertyType;
    public String unit;

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so decoding a stream that lacks either one fails instead of
        // leaving the defaults in place.
        this.propertyType = jceInputStream.read(this.propertyType, 0, true);
        this.num = jceInputStream.read(this.num, 1, true);
        this.icon = jceInputStream.readString(2, false);
        this.unit = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.propertyType, 0);
        jceOutputStream.write(this.num, 1);
        if (this.icon != null) {
            jceOutputStream.write(this.icon, 2);
        }
        if (this.unit != null) {
            jceOutputStream.write(this.unit, 3);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 4);
        }
    }

    public ChargesItem() {
        this.propertyType = 0;
        this.num = 0;
        this.icon = "";
        this.unit = "";
        this.desc = "";
    }

    public ChargesItem(int propertyType, long num, String icon, String unit, String desc) {
        this.propertyType = propertyType;
        this.num = num;
        this.icon = icon;
        this.unit = unit;
        this.desc = desc;
    }
}
