/*
 * Holds banner display values as four strings and one long in a JCE struct, read and written in
 * ascending tag order 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: bannerColor 0, bannerLogoUrl 1, bannerTitle 2, countDownTime 3, pendantIconUrl 4. Every tag is optional on read; null objects are not written.
 */
public final class AdTimeLineBannerInfo extends JceStruct implements Cloneable {
    public String bannerColor = "";
    public String bannerLogoUrl = "";
    public String bannerTitle = "";
    public long countDownTime = 0;
    public String pendantIconUrl = "";

    public AdTimeLineBannerInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bannerColor = jceInputStream.readString(0, false);
        this.bannerLogoUrl = jceInputStream.readString(1, false);
        this.bannerTitle = jceInputStream.readString(2, false);
        // Defaults to the current value, 0 on a new instance, when tag 3 is missing.
        this.countDownTime = jceInputStream.read(this.countDownTime, 3, false);
        this.pendantIconUrl = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bannerColor != null) {
            jceOutputStream.write(this.bannerColor, 0);
        }
        if (this.bannerLogoUrl != null) {
            jceOutputStream.write(this.bannerLogoUrl, 1);
        }
        if (this.bannerTitle != null) {
            jceOutputStream.write(this.bannerTitle, 2);
        }
        // The long is always written, even at 0; only the strings are null-checked.
        jceOutputStream.write(this.countDownTime, 3);
        if (this.pendantIconUrl != null) {
            jceOutputStream.write(this.pendantIconUrl, 4);
        }
    }
}
