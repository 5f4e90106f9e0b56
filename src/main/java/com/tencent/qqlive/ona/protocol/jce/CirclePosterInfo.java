/*
 * Holds a poster URL and a timestamp as a JCE struct; both are optional on decode under tags 0 and
 * 1, and writeTo skips Url when it is null but always writes the timestamp.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePosterInfo extends JceStruct {
    public String Url;
    public long timestamp;

    public CirclePosterInfo() {
        this.Url = "";
        this.timestamp = 0;
    }

    public CirclePosterInfo(String url, long timestamp) {
        this.Url = "";
        this.timestamp = 0;
        this.Url = url;
        this.timestamp = timestamp;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.Url = jceInputStream.readString(0, false);
        // A missing tag 1 leaves timestamp at its current value, which is 0 on a fresh instance.
        this.timestamp = jceInputStream.read(this.timestamp, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.Url != null) {
            jceOutputStream.write(this.Url, 0);
        }
        jceOutputStream.write(this.timestamp, 1);
    }
}
