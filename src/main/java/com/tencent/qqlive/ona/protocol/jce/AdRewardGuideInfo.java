/*
 * Holds reward guide settings as three strings and two ints in a JCE struct, read and written by
 * tag in ascending order, so writeTo output can be fed back into readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: lockTips 0, penetrateInfo 1, rewardGuideType 2, rewardValidTime 3, unLockTips 4. Every tag is optional on read; null objects are not written.
 */
public final class AdRewardGuideInfo extends JceStruct implements Cloneable {
    public String lockTips = "";
    public String penetrateInfo = "";
    public int rewardGuideType = 0;
    public int rewardValidTime = 0;
    public String unLockTips = "";

    public AdRewardGuideInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.lockTips = jceInputStream.readString(0, false);
        this.penetrateInfo = jceInputStream.readString(1, false);
        // Each int read passes its current value as the default, so a missing tag leaves 0 in
        // place.
        this.rewardGuideType = jceInputStream.read(this.rewardGuideType, 2, false);
        this.rewardValidTime = jceInputStream.read(this.rewardValidTime, 3, false);
        this.unLockTips = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lockTips != null) {
            jceOutputStream.write(this.lockTips, 0);
        }
        if (this.penetrateInfo != null) {
            jceOutputStream.write(this.penetrateInfo, 1);
        }
        // Both ints go out even when 0; only the strings are null-checked, so a null string is
        // simply left out of the stream.
        jceOutputStream.write(this.rewardGuideType, 2);
        jceOutputStream.write(this.rewardValidTime, 3);
        if (this.unLockTips != null) {
            jceOutputStream.write(this.unLockTips, 4);
        }
    }
}
