/*
 * Wire struct that pairs an ActorInfo with an int follow state. Both readFrom and writeTo encode
 * them at tags 0 and 1, in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiInfo extends JceStruct {
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public ActorInfo actorInfo = null;
    public int followState = 0;

    public DokiInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // actorInfo is required on read, and writeTo emits it with no null check, so it must be
        // set before encoding.
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 0, true);
        // followState is optional. When tag 1 is absent, the stream returns the value passed in,
        // so the field keeps its current value, 0 by default.
        this.followState = jceInputStream.read(this.followState, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actorInfo, 0);
        jceOutputStream.write(this.followState, 1);
    }

    public DokiInfo(ActorInfo actorInfo, int followState) {
        this.actorInfo = actorInfo;
        this.followState = followState;
    }
}
