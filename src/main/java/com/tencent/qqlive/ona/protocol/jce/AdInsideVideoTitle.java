/*
 * Holds five strings and converts them to and from a tagged stream under tags 0 to 4: fullTitle
 * and shortTitle, fullUnInstallTitle and shortUnInstallTitle, and titleColor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: fullTitle 0, fullUnInstallTitle 1, shortTitle 2, shortUnInstallTitle 3, titleColor 4. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoTitle extends JceStruct implements Cloneable {
    public String fullTitle = "";
    public String fullUnInstallTitle = "";
    public String shortTitle = "";
    public String shortUnInstallTitle = "";
    public String titleColor = "";

    public AdInsideVideoTitle() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every field is a String read with no fallback argument, so each takes whatever
        // readString yields for its tag. The tag order matches writeTo.
        this.fullTitle = jceInputStream.readString(0, false);
        this.fullUnInstallTitle = jceInputStream.readString(1, false);
        this.shortTitle = jceInputStream.readString(2, false);
        this.shortUnInstallTitle = jceInputStream.readString(3, false);
        this.titleColor = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All five fields are objects, so writeTo can emit anywhere from none to all five tags.
        // For example, with only titleColor null it writes tags 0 to 3.
        if (this.fullTitle != null) {
            jceOutputStream.write(this.fullTitle, 0);
        }
        if (this.fullUnInstallTitle != null) {
            jceOutputStream.write(this.fullUnInstallTitle, 1);
        }
        if (this.shortTitle != null) {
            jceOutputStream.write(this.shortTitle, 2);
        }
        if (this.shortUnInstallTitle != null) {
            jceOutputStream.write(this.shortUnInstallTitle, 3);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 4);
        }
    }
}
