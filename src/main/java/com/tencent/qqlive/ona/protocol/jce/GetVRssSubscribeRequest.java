/*
 * Request carrying three long data-version counters under tags 0 to 2. Every tag is optional on
 * read and each is always written, so encoding emits all three even when they are 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVRssSubscribeRequest extends JceStruct {
    public long dataVersionAccount;
    public long dataVersionVideo;
    public long dataVersionReq;

    public GetVRssSubscribeRequest() {
        this.dataVersionReq = 0;
        this.dataVersionAccount = 0;
        this.dataVersionVideo = 0;
    }

    public GetVRssSubscribeRequest(long dataVersionReq, long dataVersionAccount, long dataVersionVideo) {
        this.dataVersionReq = 0;
        this.dataVersionAccount = 0;
        this.dataVersionVideo = 0;
        this.dataVersionReq = dataVersionReq;
        this.dataVersionAccount = dataVersionAccount;
        this.dataVersionVideo = dataVersionVideo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current field value as the fallback. Decoding into a fresh instance
        // leaves a missing counter at 0, while decoding into a reused instance keeps its old
        // value.
        this.dataVersionReq = jceInputStream.read(this.dataVersionReq, 0, false);
        this.dataVersionAccount = jceInputStream.read(this.dataVersionAccount, 1, false);
        this.dataVersionVideo = jceInputStream.read(this.dataVersionVideo, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersionReq, 0);
        jceOutputStream.write(this.dataVersionAccount, 1);
        jceOutputStream.write(this.dataVersionVideo, 2);
    }
}
