/*
 * Holds speech ad data as a JCE struct of four strings, a float and an int, read and written in
 * ascending tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adWord 0, confidence 1, mainTitle 2, openType 3, subTitle 4, voiceToken 5. Every tag is optional on read; null objects are not written.
 */
public final class AdSpeechInfo extends JceStruct implements Cloneable {
    public String adWord = "";
    public float confidence = 0.0f;
    public String mainTitle = "";
    public int openType = 0;
    public String subTitle = "";
    public String voiceToken = "";

    public AdSpeechInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adWord = jceInputStream.readString(0, false);
        // The float and int reads default to the current values, so a missing tag leaves 0.0f or
        // 0.
        this.confidence = jceInputStream.read(this.confidence, 1, false);
        this.mainTitle = jceInputStream.readString(2, false);
        this.openType = jceInputStream.read(this.openType, 3, false);
        this.subTitle = jceInputStream.readString(4, false);
        this.voiceToken = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adWord != null) {
            jceOutputStream.write(this.adWord, 0);
        }
        // confidence and openType are written every time; the strings around them are skipped when
        // null.
        jceOutputStream.write(this.confidence, 1);
        if (this.mainTitle != null) {
            jceOutputStream.write(this.mainTitle, 2);
        }
        jceOutputStream.write(this.openType, 3);
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 4);
        }
        if (this.voiceToken != null) {
            jceOutputStream.write(this.voiceToken, 5);
        }
    }
}
