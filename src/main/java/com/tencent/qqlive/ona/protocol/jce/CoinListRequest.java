/*
 * Request holding a single integer display type, written and read as the required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinListRequest extends JceStruct {
    public int showType;

    public CoinListRequest() {
        this.showType = 0;
    }

    public CoinListRequest(int showType) {
        this.showType = showType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.showType, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The existing showType only serves as the default argument; the required flag means tag 0
        // must be present in the stream.
        this.showType = jceInputStream.read(this.showType, 0, true);
    }
}
