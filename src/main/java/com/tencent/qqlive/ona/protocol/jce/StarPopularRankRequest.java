/*
 * Single-field request carrying a required data key at tag 0. It is written without a null check
 * and read with the required flag, so it must be non-null before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarPopularRankRequest extends JceStruct {
    public String dataKey = "";

    public StarPopularRankRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    public StarPopularRankRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}
