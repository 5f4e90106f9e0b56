/*
 * Describes a reward with a type code, an icon URL string, total and single counts, and an
 * optional Action. Every tag is optional, including tag 0, so a stream missing any of them is
 * still read, and the ints keep their current values. writeTo always writes the three ints and
 * skips the string and the Action when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrowthSystemRewardInfo extends JceStruct {
    /**
     * Static prototype that tells the reader to decode tag 4 as an Action; it is shared by all
     * instances.
     */
    public static Action cache_rewardAction = new Action();
    public int rewardType;
    public String rewardInonUrl;
    public int totalRewardNum;
    public int singleRewardNum;
    public Action rewardAction;

    public GrowthSystemRewardInfo() {
        this.rewardType = 0;
        this.rewardInonUrl = "";
        this.totalRewardNum = 0;
        this.singleRewardNum = 0;
        this.rewardAction = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // rewardType is read as optional even though it sits at tag 0, so on a fresh instance a
        // missing tag leaves it at 0.
        this.rewardType = jceInputStream.read(this.rewardType, 0, false);
        this.rewardInonUrl = jceInputStream.readString(1, false);
        this.totalRewardNum = jceInputStream.read(this.totalRewardNum, 2, false);
        this.singleRewardNum = jceInputStream.read(this.singleRewardNum, 3, false);
        this.rewardAction = (Action) jceInputStream.read(cache_rewardAction, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rewardType, 0);
        if (this.rewardInonUrl != null) {
            jceOutputStream.write(this.rewardInonUrl, 1);
        }
        jceOutputStream.write(this.totalRewardNum, 2);
        jceOutputStream.write(this.singleRewardNum, 3);
        if (this.rewardAction != null) {
            jceOutputStream.write(this.rewardAction, 4);
        }
    }

    public GrowthSystemRewardInfo(int rewardType, String rewardInonUrl, int totalRewardNum, int singleRewardNum, Action rewardAction) {
        this.rewardType = 0;
        this.rewardInonUrl = "";
        this.totalRewardNum = 0;
        this.singleRewardNum = 0;
        this.rewardAction = null;
        this.rewardType = rewardType;
        this.rewardInonUrl = rewardInonUrl;
        this.totalRewardNum = totalRewardNum;
        this.singleRewardNum = singleRewardNum;
        this.rewardAction = rewardAction;
    }
}
