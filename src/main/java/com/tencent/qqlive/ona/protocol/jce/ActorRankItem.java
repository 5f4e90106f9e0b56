/*
 * Represents one row of a gift ranking: rank position, actor, gift count and gift image, plus a
 * byte flag. Tags 0 to 3 are required on read, and writeTo writes all five fields with no null
 * checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActorRankItem extends JceStruct {
    /**
     * Static prototype that names the struct type decoded for tag 1; it is shared by all
     * instances.
     */
    public static ActorInfo cache_actorinfo = new ActorInfo();
    public byte actorFlag;
    public ActorInfo actorinfo;
    public String giftImageUrl;
    public long giftNumber;
    public int rankIndex;

    public ActorRankItem() {
        this.rankIndex = 0;
        this.actorinfo = null;
        this.giftNumber = 0;
        this.giftImageUrl = "";
        this.actorFlag = (byte) 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.rankIndex = jceInputStream.read(this.rankIndex, 0, true);
        this.actorinfo = (ActorInfo) jceInputStream.read(cache_actorinfo, 1, true);
        // giftNumber is a long, so counts beyond the int range are read and written without
        // truncation.
        this.giftNumber = jceInputStream.read(this.giftNumber, 2, true);
        this.giftImageUrl = jceInputStream.readString(3, true);
        // This is the only optional tag: a missing tag 4 keeps actorFlag's current value, 0 on a
        // new instance, and writeTo still writes it every time.
        this.actorFlag = jceInputStream.read(this.actorFlag, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rankIndex, 0);
        jceOutputStream.write(this.actorinfo, 1);
        jceOutputStream.write(this.giftNumber, 2);
        jceOutputStream.write(this.giftImageUrl, 3);
        jceOutputStream.write(this.actorFlag, 4);
    }

    public ActorRankItem(int rankIndex, ActorInfo actorinfo, long giftNumber, String giftImageUrl, byte actorFlag) {
        this.rankIndex = rankIndex;
        this.actorinfo = actorinfo;
        this.giftNumber = giftNumber;
        this.giftImageUrl = giftImageUrl;
        this.actorFlag = actorFlag;
    }
}
