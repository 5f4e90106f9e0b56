/*
 * Wraps one FanTuanDetailInfo struct for Jce transfer under tag 0, which readFrom treats as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 头组件
 */

public final class ONAFanTuanHomeHeader extends JceStruct {

    public static FanTuanDetailInfo cache_fanTuanDetailInfo = new FanTuanDetailInfo();

    public FanTuanDetailInfo fanTuanDetailInfo = null;

    public ONAFanTuanHomeHeader() {
    }

    public ONAFanTuanHomeHeader(FanTuanDetailInfo fanTuanDetailInfo) {
        this.fanTuanDetailInfo = fanTuanDetailInfo;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Decoding fails when tag 0 is missing. The static cache object only supplies the struct
        // type to the reader.
        this.fanTuanDetailInfo = (FanTuanDetailInfo) stream.read(cache_fanTuanDetailInfo, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.fanTuanDetailInfo, 0);
    }
}
