/*
 * Holds a required result code at tag 0, an optional nested GlobalDMContent at tag 1 and two
 * optional ints at tags 2 and 3. writeTo skips the content when it is null but always writes both
 * ints, so the other side sees 0 rather than a missing tag when they were never set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMResponse extends JceStruct {
    public static GlobalDMContent cache_content = new GlobalDMContent();
    public int errCode;
    public GlobalDMContent content;
    public int loopInterval;
    public int showCountdown;

    public GlobalDMResponse() {
        this.errCode = 0;
        this.content = null;
        this.loopInterval = 0;
        this.showCountdown = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.content = (GlobalDMContent) jceInputStream.read(cache_content, 1, false);
        // Optional ints fall back to their current values when the tag is absent, which is 0 on a
        // freshly built response.
        this.loopInterval = jceInputStream.read(this.loopInterval, 2, false);
        this.showCountdown = jceInputStream.read(this.showCountdown, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        jceOutputStream.write(this.loopInterval, 2);
        jceOutputStream.write(this.showCountdown, 3);
    }

    public GlobalDMResponse(int errCode, GlobalDMContent content, int loopInterval, int showCountdown) {
        this.errCode = 0;
        this.content = null;
        this.loopInterval = 0;
        this.showCountdown = 0;
        this.errCode = errCode;
        this.content = content;
        this.loopInterval = loopInterval;
        this.showCountdown = showCountdown;
    }
}
