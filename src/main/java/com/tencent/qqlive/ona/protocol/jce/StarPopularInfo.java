/*
 * Holds one entry of the list carried by StarPopularRankResponse. It has two required id strings
 * at tags 0 and 1, optional name, name colour and header image strings, a long counter and a
 * suffix string. readFrom and writeTo share the same tag layout, and the two ids are mandatory in
 * both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarPopularInfo extends JceStruct {
    public long popularValue = 0;
    public String popularValueTail = "";
    public String starHeaderUrl = "";
    public String starName = "";
    public String starNameColor = "";
    public String supportConfigId = "";
    public String supportStarId = "";

    public StarPopularInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required reads: a stream lacking tag 0 or tag 1 makes decoding fail instead of leaving
        // the id at its default.
        this.supportConfigId = jceInputStream.readString(0, true);
        this.supportStarId = jceInputStream.readString(1, true);
        this.starName = jceInputStream.readString(2, false);
        this.starNameColor = jceInputStream.readString(3, false);
        this.starHeaderUrl = jceInputStream.readString(4, false);
        // popularValue is a long. When tag 5 is absent it keeps its current value, which is 0 for
        // a fresh instance.
        this.popularValue = jceInputStream.read(this.popularValue, 5, false);
        this.popularValueTail = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both ids are written unconditionally to satisfy the required reads, so each must be
        // non-null before writeTo is called.
        jceOutputStream.write(this.supportConfigId, 0);
        jceOutputStream.write(this.supportStarId, 1);
        if (this.starName != null) {
            jceOutputStream.write(this.starName, 2);
        }
        if (this.starNameColor != null) {
            jceOutputStream.write(this.starNameColor, 3);
        }
        if (this.starHeaderUrl != null) {
            jceOutputStream.write(this.starHeaderUrl, 4);
        }
        jceOutputStream.write(this.popularValue, 5);
        if (this.popularValueTail != null) {
            jceOutputStream.write(this.popularValueTail, 6);
        }
    }

    public StarPopularInfo(String supportConfigId, String supportStarId, String starName, String starNameColor, String starHeaderUrl, long popularValue, String popularValueTail) {
        this.supportConfigId = supportConfigId;
        this.supportStarId = supportStarId;
        this.starName = starName;
        this.starNameColor = starNameColor;
        this.starHeaderUrl = starHeaderUrl;
        this.popularValue = popularValue;
        this.popularValueTail = popularValueTail;
    }
}
