/*
 * Holds one ranking entry: a user struct, a popularity count, group name, status, index and name
 * color, serialized under tags 0 to 5. Only the user struct at tag 0 is required. writeTo emits
 * tags in ascending order, which does not follow the field declaration order above.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRankItem extends JceStruct {
    /**
     * Static sample struct shared by all instances; the reader uses it to know what type tag 0
     * holds.
     */
    public static ActorInfo cache_userInfo = new ActorInfo();
    public int rankIndex = 0;
    public String rankNameColor = "";
    public String rankGroupName = "";
    public int rankStatus = 0;
    public long popularityNum = 0;
    public ActorInfo userInfo = null;

    public FanTuanRankItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 0, true);
        // For the numeric fields the current value is passed in and returned when the tag is
        // absent, so a fresh object keeps 0.
        this.popularityNum = jceInputStream.read(this.popularityNum, 1, false);
        this.rankGroupName = jceInputStream.readString(2, false);
        this.rankStatus = jceInputStream.read(this.rankStatus, 3, false);
        this.rankIndex = jceInputStream.read(this.rankIndex, 4, false);
        this.rankNameColor = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userInfo, 0);
        jceOutputStream.write(this.popularityNum, 1);
        // Null strings are skipped so their tag is simply absent; tags 3 and 4 are still written
        // in order.
        if (this.rankGroupName != null) {
            jceOutputStream.write(this.rankGroupName, 2);
        }
        jceOutputStream.write(this.rankStatus, 3);
        jceOutputStream.write(this.rankIndex, 4);
        if (this.rankNameColor != null) {
            jceOutputStream.write(this.rankNameColor, 5);
        }
    }

    public FanTuanRankItem(ActorInfo userInfo, long popularityNum, String rankGroupName, int rankStatus, int rankIndex,
            String rankNameColor) {
        this.userInfo = userInfo;
        this.popularityNum = popularityNum;
        this.rankGroupName = rankGroupName;
        this.rankStatus = rankStatus;
        this.rankIndex = rankIndex;
        this.rankNameColor = rankNameColor;
    }
}
