/*
 * Carries one recommended fan group: its info struct at required tag 0, post and fan counts at
 * tags 1 and 2, and an icon string at tag 3. readFrom and writeTo walk the tags in the same
 * ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendItem extends JceStruct {
    public static ActorInfo cache_fanTuanInfo = new ActorInfo();
    public ActorInfo fanTuanInfo = null;
    public int postNum = 0;
    public int fansNum = 0;
    public String recommendIcon = "";

    public FanTuanRecommendItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanInfo = (ActorInfo) jceInputStream.read(cache_fanTuanInfo, 0, true);
        // When tag 1 is absent the current postNum is passed back unchanged, so a new object keeps
        // 0; fansNum at tag 2 works the same way.
        this.postNum = jceInputStream.read(this.postNum, 1, false);
        this.fansNum = jceInputStream.read(this.fansNum, 2, false);
        this.recommendIcon = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanInfo, 0);
        jceOutputStream.write(this.postNum, 1);
        jceOutputStream.write(this.fansNum, 2);
        if (this.recommendIcon != null) {
            jceOutputStream.write(this.recommendIcon, 3);
        }
    }

    public FanTuanRecommendItem(ActorInfo fanTuanInfo, int postNum, int fansNum, String recommendIcon) {
        this.fanTuanInfo = fanTuanInfo;
        this.postNum = postNum;
        this.fansNum = fansNum;
        this.recommendIcon = recommendIcon;
    }
}
