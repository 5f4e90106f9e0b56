/*
 * Holds a pair of color strings, light at tag 0 and dark at tag 1, as a JCE struct; both tags are
 * optional on read, and writeTo emits each only when its field is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UnColor extends JceStruct {

    public String lightColor = "";
    public String darkColor = "";

    public UnColor() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lightColor = jceInputStream.readString(0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.darkColor = jceInputStream.readString(1, false);
    }

    /**
     * A null color is skipped, so a reader sees that tag as absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if(lightColor != null) {
            jceOutputStream.write(lightColor, 0);
        }
        if(darkColor != null) {
            jceOutputStream.write(darkColor, 1);
        }
    }

    public UnColor(String lightColor, String darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }
}
