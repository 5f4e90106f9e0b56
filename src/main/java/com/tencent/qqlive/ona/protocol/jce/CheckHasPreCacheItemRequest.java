/*
 * Request struct with one required content id at tag 0, which writeTo always writes with no null
 * check and readFrom demands on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckHasPreCacheItemRequest extends JceStruct {
    public String cid;

    public CheckHasPreCacheItemRequest() {
        this.cid = "";
    }

    public void readFrom(JceInputStream stream) {
        this.cid = stream.readString(0, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.cid, 0);
    }

    public CheckHasPreCacheItemRequest(String cid) {
        this.cid = "";
        this.cid = cid;
    }
}
