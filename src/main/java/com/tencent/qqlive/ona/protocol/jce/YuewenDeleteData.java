/*
 * Records an id string and a long deletion time as a JCE struct with both tags optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YuewenDeleteData extends JceStruct {
    public String yuewenId;
    public long deletetime;
    public YuewenDeleteData() {
        this.yuewenId = "";
        this.deletetime = 0L;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 sets yuewenId to null, while a missing tag 1 keeps the current
        // deletetime, which is 0 on an object built with the no-argument constructor.
        this.yuewenId = jceInputStream.readString(0, false);
        this.deletetime = jceInputStream.read(this.deletetime, 1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.yuewenId != null) {
            jceOutputStream.write(this.yuewenId, 0);
        }
        jceOutputStream.write(this.deletetime, 1);
    }

    public YuewenDeleteData(final String yuewenId, final long deletetime) {
        this.yuewenId = "";
        this.deletetime = 0L;
        this.yuewenId = yuewenId;
        this.deletetime = deletetime;
    }
}
