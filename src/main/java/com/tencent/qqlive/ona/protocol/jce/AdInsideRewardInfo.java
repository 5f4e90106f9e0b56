/*
 * Holds the texts and two integer settings for a reward and moves them to and from a tagged binary
 * stream through JceStruct's readFrom and writeTo. Both methods visit tags 0 to 6 in the same
 * ascending order, so a value written under a tag is read back into the field of the same name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: closeDialogTipsWithLock 0, lockTips 1, penetrateInfo 2, receivedTips 3, unLockDuration 4, unLockTips 5, rewardType 6. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideRewardInfo extends JceStruct implements Cloneable {
    public String closeDialogTipsWithLock = "";
    public String lockTips = "";
    public String penetrateInfo = "";
    public String receivedTips = "";
    /**
     * An int, so writeTo emits tag 4 on every call, even at 0, unlike the String fields, which are
     * skipped when null.
     */
    public int unLockDuration = 0;
    public String unLockTips = "";
    public int rewardType = 0;

    public AdInsideRewardInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.closeDialogTipsWithLock = jceInputStream.readString(0, false);
        this.lockTips = jceInputStream.readString(1, false);
        this.penetrateInfo = jceInputStream.readString(2, false);
        this.receivedTips = jceInputStream.readString(3, false);
        // The field's current value is handed to the stream as the fallback result for tag 4;
        // rewardType at tag 6 is read the same way.
        this.unLockDuration = jceInputStream.read(this.unLockDuration, 4, false);
        this.unLockTips = jceInputStream.readString(5, false);
        this.rewardType = jceInputStream.read(this.rewardType, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: with only lockTips set to null, this method writes tags 0, 2, 3, 4, 5 and 6 and
        // leaves out tag 1.
        if (this.closeDialogTipsWithLock != null) {
            jceOutputStream.write(this.closeDialogTipsWithLock, 0);
        }
        if (this.lockTips != null) {
            jceOutputStream.write(this.lockTips, 1);
        }
        if (this.penetrateInfo != null) {
            jceOutputStream.write(this.penetrateInfo, 2);
        }
        if (this.receivedTips != null) {
            jceOutputStream.write(this.receivedTips, 3);
        }
        jceOutputStream.write(this.unLockDuration, 4);
        if (this.unLockTips != null) {
            jceOutputStream.write(this.unLockTips, 5);
        }
        jceOutputStream.write(this.rewardType, 6);
    }
}
