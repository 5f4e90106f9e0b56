/*
 * Wraps one rank broadcast item under optional JCE tag 0. The item is skipped on write when null,
 * and it is decoded using the shared cache_rankBroadcast template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiRankBroadcast extends JceStruct {

    /**
     * 组件数据
     **/
    public RankBroadcastItem rankBroadcast = null;

    public ONADokiRankBroadcast() {
    }

    public ONADokiRankBroadcast(RankBroadcastItem rankBroadcast) {
        this.rankBroadcast = rankBroadcast;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Because the tag is optional, a stream without tag 0 still decodes, leaving only this
        // field affected.
        rankBroadcast = (RankBroadcastItem) jceInputStream.read(cache_rankBroadcast, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (rankBroadcast != null) {
            jceOutputStream.write(rankBroadcast, 0);
        }
    }

    public static RankBroadcastItem cache_rankBroadcast = new RankBroadcastItem();
}
