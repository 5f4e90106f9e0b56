/*
 * Pairs an int request type with a data key under JCE tags 0 and 1. Both are required on read and
 * both are written without null checks, so dataKey must be set before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonLikeRequest extends JceStruct {
    public int requestType = 0;
    public String dataKey = "";

    public CommonLikeRequest() {
    }

    public CommonLikeRequest(int requestType, String dataKey) {
        this.requestType = requestType;
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        requestType = jceInputStream.read(requestType, 0, true);
        dataKey = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(requestType, 0);
        jceOutputStream.write(dataKey, 1);
    }
}
