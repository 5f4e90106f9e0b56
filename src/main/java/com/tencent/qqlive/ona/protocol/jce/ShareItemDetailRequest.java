/*
 * Request naming a scene int at tag 0 and a dataKey string at tag 1. Both are required on read,
 * and writeTo writes both without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailRequest extends JceStruct {
    public String dataKey;
    public int scene;

    public ShareItemDetailRequest() {
        this.scene = 0;
        this.dataKey = "";
    }

    public ShareItemDetailRequest(int scene, String dataKey) {
        this.scene = 0;
        this.dataKey = "";
        this.scene = scene;
        this.dataKey = dataKey;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.scene = jceInputStream.read(this.scene, 0, true);
        // A missing tag 0 or tag 1 makes decoding throw, so a sender must always supply both.
        this.dataKey = jceInputStream.readString(1, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.scene, 0);
        jceOutputStream.write(this.dataKey, 1);
    }
}
