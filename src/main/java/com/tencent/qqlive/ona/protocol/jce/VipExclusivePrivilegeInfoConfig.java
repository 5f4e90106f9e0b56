/*
 * Holds six display strings for a VIP privilege prompt and maps them to JCE tags 0 to 5 in
 * declaration order. The strings are an animation file link, a begin and end color pair, a level
 * page link, level-up tips and a button title. Every tag is optional on read, and every field is
 * skipped on write when null, so any subset of the six can be carried.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipExclusivePrivilegeInfoConfig extends JceStruct {
    public String animationFileUrl = "";
    /**
     * beginColor and endColor are kept as raw strings; nothing here parses or checks their format,
     * so whatever the sender puts there passes through unchanged.
     */
    public String beginColor = "";
    public String endColor = "";
    public String levelPageUrl = "";
    public String levelUpTips = "";
    public String btnTitle = "";

    public VipExclusivePrivilegeInfoConfig() {
    }

    public VipExclusivePrivilegeInfoConfig(String animationFileUrl, String beginColor, String endColor, String levelPageUrl, String levelUpTips, String btnTitle) {
        this.animationFileUrl = animationFileUrl;
        this.beginColor = beginColor;
        this.endColor = endColor;
        this.levelPageUrl = levelPageUrl;
        this.levelUpTips = levelUpTips;
        this.btnTitle = btnTitle;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag makes readString return null, replacing the empty default; writeTo then
        // omits that field, so a round trip of a partial config keeps the same tags missing.
        this.animationFileUrl = jceInputStream.readString(0, false);
        this.beginColor = jceInputStream.readString(1, false);
        this.endColor = jceInputStream.readString(2, false);
        this.levelPageUrl = jceInputStream.readString(3, false);
        this.levelUpTips = jceInputStream.readString(4, false);
        this.btnTitle = jceInputStream.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags here must match readFrom exactly and stay ascending, because the reader looks for
        // each tag in turn while moving forward through the stream.
        String animationFileUrl = this.animationFileUrl;
        if (animationFileUrl != null) {
            jceOutputStream.write(animationFileUrl, 0);
        }
        String beginColor = this.beginColor;
        if (beginColor != null) {
            jceOutputStream.write(beginColor, 1);
        }
        String endColor = this.endColor;
        if (endColor != null) {
            jceOutputStream.write(endColor, 2);
        }
        String levelPageUrl = this.levelPageUrl;
        if (levelPageUrl != null) {
            jceOutputStream.write(levelPageUrl, 3);
        }
        String levelUpTips = this.levelUpTips;
        if (levelUpTips != null) {
            jceOutputStream.write(levelUpTips, 4);
        }
        String btnTitle = this.btnTitle;
        if (btnTitle != null) {
            jceOutputStream.write(btnTitle, 5);
        }
    }
}
