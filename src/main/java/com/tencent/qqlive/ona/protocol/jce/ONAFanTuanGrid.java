/*
 * Wraps a single integer flag as a Jce struct, written under tag 0 and read back from tag 0 as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 宫格
 */

public final class ONAFanTuanGrid extends JceStruct {

    public int flag = 0;

    public ONAFanTuanGrid() {
    }

    public ONAFanTuanGrid(int flag) {
        this.flag = flag;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The current flag is the fallback, so when tag 0 is absent the value stays as it was, 0
        // on a new instance.
        this.flag = stream.read(this.flag, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.flag, 0);
    }
}
