/*
 * Holds six display settings as JCE tags 0 to 5: four optional strings followed by two long
 * values, startTime and endTime. writeTo skips null strings but always writes both longs, and
 * readFrom reads every tag as optional, so any subset may arrive.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 开通VIP文案配置
 */
public final class OpenVipConfig extends com.qq.taf.jce.JceStruct {

    public String tryLookText = "";
    public String wholeText = "";
    public String tryLookSubscript = "";
    public String definitionSubscript = "";
    public long startTime = 0L;
    public long endTime = 0L;

    public OpenVipConfig() {
    }

    public OpenVipConfig(String tryLookText, String wholeText, String tryLookSubscript, String definitionSubscript, long startTime, long endTime) {
        this.tryLookText = tryLookText;
        this.wholeText = wholeText;
        this.tryLookSubscript = tryLookSubscript;
        this.definitionSubscript = definitionSubscript;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is guarded so a null field simply omits its tag, and the matching readString
        // then returns null on decode.
        if (this.tryLookText != null) {
            jceOutputStream.write(this.tryLookText, 0);
        }
        if (this.wholeText != null) {
            jceOutputStream.write(this.wholeText, 1);
        }
        if (this.tryLookSubscript != null) {
            jceOutputStream.write(this.tryLookSubscript, 2);
        }
        if (this.definitionSubscript != null) {
            jceOutputStream.write(this.definitionSubscript, 3);
        }
        // The longs have no null state and are written even when 0.
        jceOutputStream.write(this.startTime, 4);
        jceOutputStream.write(this.endTime, 5);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.tryLookText = jceInputStream.readString(0, false);
        this.wholeText = jceInputStream.readString(1, false);
        this.tryLookSubscript = jceInputStream.readString(2, false);
        this.definitionSubscript = jceInputStream.readString(3, false);
        // When tag 4 or 5 is absent the current value is passed back, so a reused instance keeps
        // its previous times while absent strings become null.
        this.startTime = jceInputStream.read(this.startTime, 4, false);
        this.endTime = jceInputStream.read(this.endTime, 5, false);
    }
}
