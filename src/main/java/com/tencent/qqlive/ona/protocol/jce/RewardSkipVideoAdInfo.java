/*
 * A JCE struct of three strings, three ints and a boolean under tags 0 to 6. readFrom reads the
 * tags in ascending order and requires none of them. writeTo always emits the four primitives and
 * drops any string that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: clickableTitle 0, disappearRemainingTime 1, shouldUpdateInfo 2, skipSuccessToast 3, skipVideoAdType 4, unclickableDuration 5, unclickableTitle 6. Every tag is optional on read; null objects are not written.
 */
public final class RewardSkipVideoAdInfo extends JceStruct implements Cloneable {
    public String clickableTitle = "";
    public int disappearRemainingTime = 0;
    public boolean shouldUpdateInfo = false;
    public String skipSuccessToast = "";
    public int skipVideoAdType = 0;
    public int unclickableDuration = 0;
    public String unclickableTitle = "";

    public RewardSkipVideoAdInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Strings are read with no fallback value. If tag 0, 3 or 6 is missing, the field takes
        // whatever readString returns and does not keep its "" default.
        this.clickableTitle = jceInputStream.readString(0, false);
        this.disappearRemainingTime = jceInputStream.read(this.disappearRemainingTime, 1, false);
        this.shouldUpdateInfo = jceInputStream.read(this.shouldUpdateInfo, 2, false);
        this.skipSuccessToast = jceInputStream.readString(3, false);
        this.skipVideoAdType = jceInputStream.read(this.skipVideoAdType, 4, false);
        this.unclickableDuration = jceInputStream.read(this.unclickableDuration, 5, false);
        this.unclickableTitle = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.clickableTitle != null) {
            jceOutputStream.write(this.clickableTitle, 0);
        }
        // The primitives are written even when they are 0 or false. Reading back a stream written
        // by a fresh instance gives 0, false and 0 for tags 1, 2 and 4.
        jceOutputStream.write(this.disappearRemainingTime, 1);
        jceOutputStream.write(this.shouldUpdateInfo, 2);
        if (this.skipSuccessToast != null) {
            jceOutputStream.write(this.skipSuccessToast, 3);
        }
        jceOutputStream.write(this.skipVideoAdType, 4);
        jceOutputStream.write(this.unclickableDuration, 5);
        if (this.unclickableTitle != null) {
            jceOutputStream.write(this.unclickableTitle, 6);
        }
    }
}
