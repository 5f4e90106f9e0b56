/*
 * Wraps one FanTuanRankItem at Jce tag 0, optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 排行榜（热力榜和消费榜）
 */

public final class ONAFanTuanRankItem extends JceStruct {

    public static FanTuanRankItem cache_fanTuanRankItem = new FanTuanRankItem();
    public FanTuanRankItem fanTuanRankItem = null;

    public ONAFanTuanRankItem() {
    }

    public ONAFanTuanRankItem(FanTuanRankItem fanTuanRankItem) {
        this.fanTuanRankItem = fanTuanRankItem;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Unlike the other single-struct wrappers here, tag 0 is read as optional, so a stream
        // without it still decodes.
        this.fanTuanRankItem = (FanTuanRankItem)stream.read(cache_fanTuanRankItem, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null item writes nothing at all, giving an empty struct that readFrom still accepts.
        if(this.fanTuanRankItem != null) {
            stream.write(this.fanTuanRankItem, 0);
        }

    }
}
