/*
 * Describes one color config at JCE tags 0 to 8: a required id at tag 0, plus an optional title, a
 * color info string, a lowVipDegree value with its picture, Lottie and dialog image URLs, default
 * tips and a free flag. readFrom and writeTo visit the tags in the same ascending order. writeTo
 * omits null strings and always writes the int and boolean tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMColorConfig extends JceStruct {

    public String strColorConfigId = "";

    public String strTitle = "";

    public String strColorInfoJson = "";

    public int lowVipDegree = 0;

    public String lowVipDegreePic = "";

    public String lottieUrl = "";

    public String dialogImageUrl = "";

    public String defaultTips = "";

    public boolean isfree = false;

    public DMColorConfig() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // strColorConfigId is the only required tag, and writeTo sends it with no null check.
        this.strColorConfigId = jceInputStream.readString(0, true);
        this.strTitle = jceInputStream.readString(1, false);
        this.strColorInfoJson = jceInputStream.readString(2, false);
        // Primitive reads pass the current value as the fallback, so on a new instance
        // lowVipDegree stays 0 and isfree stays false when their tags are missing.
        this.lowVipDegree = jceInputStream.read(this.lowVipDegree, 3, false);
        this.lowVipDegreePic = jceInputStream.readString(4, false);
        this.lottieUrl = jceInputStream.readString(5, false);
        this.dialogImageUrl = jceInputStream.readString(6, false);
        this.defaultTips = jceInputStream.readString(7, false);
        this.isfree = jceInputStream.read(this.isfree, 8, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strColorConfigId, 0);
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 1);
        }
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 2);
        }
        jceOutputStream.write(this.lowVipDegree, 3);
        if (this.lowVipDegreePic != null) {
            jceOutputStream.write(this.lowVipDegreePic, 4);
        }
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 5);
        }
        if (this.dialogImageUrl != null) {
            jceOutputStream.write(this.dialogImageUrl, 6);
        }
        if (this.defaultTips != null) {
            jceOutputStream.write(this.defaultTips, 7);
        }
        jceOutputStream.write(this.isfree, 8);
    }

    /**
     * Arguments are stored as given, in tag order 0 to 8.
     */
    public DMColorConfig(String strColorConfigId, String strTitle, String strColorInfoJson, int lowVipDegree, String lowVipDegreePic, String lottieUrl, String dialogImageUrl, String defaultTips, boolean isfree) {
        this.strColorConfigId = strColorConfigId;
        this.strTitle = strTitle;
        this.strColorInfoJson = strColorInfoJson;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
        this.lottieUrl = lottieUrl;
        this.dialogImageUrl = dialogImageUrl;
        this.defaultTips = defaultTips;
        this.isfree = isfree;
    }
}
