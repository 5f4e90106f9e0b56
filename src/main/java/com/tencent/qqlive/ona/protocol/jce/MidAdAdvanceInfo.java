/*
 * Carries five strings, three longs and one flag through a JCE stream under tags 0 to 8. readFrom
 * and writeTo interleave the types in the same tag order, so the primitive tags 1, 2, 4 and 8 are
 * emitted on every write while the strings between them depend on being non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: buttonText 0, fadeInDuration 1, fadeOutDuration 2, firstTitle 3, isNeedToAheadMidAd 4, midAdCompleteToast 5, requestAdFailToast 6, secondTitle 7, showDuration 8. Every tag is optional on read; null objects are not written.
 */
public final class MidAdAdvanceInfo extends JceStruct implements Cloneable {
    public String buttonText = "";
    /**
     * The three long fields carry no unit in this code; readFrom and writeTo move the raw number
     * unchanged.
     */
    public long fadeInDuration = 0;
    public long fadeOutDuration = 0;
    public String firstTitle = "";
    public boolean isNeedToAheadMidAd = false;
    public String midAdCompleteToast = "";
    public String requestAdFailToast = "";
    public String secondTitle = "";
    public long showDuration = 0;

    public MidAdAdvanceInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.buttonText = jceInputStream.readString(0, false);
        // Passing the current value as the fallback leaves an absent tag 1 at whatever the field
        // held before the read, 0 on a fresh instance.
        this.fadeInDuration = jceInputStream.read(this.fadeInDuration, 1, false);
        this.fadeOutDuration = jceInputStream.read(this.fadeOutDuration, 2, false);
        this.firstTitle = jceInputStream.readString(3, false);
        this.isNeedToAheadMidAd = jceInputStream.read(this.isNeedToAheadMidAd, 4, false);
        this.midAdCompleteToast = jceInputStream.readString(5, false);
        this.requestAdFailToast = jceInputStream.readString(6, false);
        this.secondTitle = jceInputStream.readString(7, false);
        this.showDuration = jceInputStream.read(this.showDuration, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.buttonText != null) {
            jceOutputStream.write(this.buttonText, 0);
        }
        jceOutputStream.write(this.fadeInDuration, 1);
        jceOutputStream.write(this.fadeOutDuration, 2);
        if (this.firstTitle != null) {
            jceOutputStream.write(this.firstTitle, 3);
        }
        // The flag is written even when false, so a reader sees tag 4 in every message from this
        // writer.
        jceOutputStream.write(this.isNeedToAheadMidAd, 4);
        if (this.midAdCompleteToast != null) {
            jceOutputStream.write(this.midAdCompleteToast, 5);
        }
        if (this.requestAdFailToast != null) {
            jceOutputStream.write(this.requestAdFailToast, 6);
        }
        if (this.secondTitle != null) {
            jceOutputStream.write(this.secondTitle, 7);
        }
        jceOutputStream.write(this.showDuration, 8);
    }
}
