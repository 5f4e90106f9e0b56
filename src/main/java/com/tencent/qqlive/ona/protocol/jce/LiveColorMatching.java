/*
 * Carries four colour strings (a global background, an undone background, a float background and a
 * text colour) as JCE tags 0 to 3; all are required on read and all are written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveColorMatching extends JceStruct {
    public String floatBg = "";
    public String globalBg = "";
    public String textColor = "";
    public String unDoneBg = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every one of the four tags is marked required, so if any is missing the read fails.
        this.globalBg = jceInputStream.readString(0, true);
        this.unDoneBg = jceInputStream.readString(1, true);
        this.floatBg = jceInputStream.readString(2, true);
        this.textColor = jceInputStream.readString(3, true);
    }

    public LiveColorMatching() {
    }

    public LiveColorMatching(String globalBg, String unDoneBg, String floatBg, String textColor) {
        this.globalBg = globalBg;
        this.unDoneBg = unDoneBg;
        this.floatBg = floatBg;
        this.textColor = textColor;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The fields are written in the same tag order that readFrom expects.
        jceOutputStream.write(this.globalBg, 0);
        jceOutputStream.write(this.unDoneBg, 1);
        jceOutputStream.write(this.floatBg, 2);
        jceOutputStream.write(this.textColor, 3);
    }
}
