/*
 * Pairs a long time value at required tag 0 with a selection flag at optional tag 1 as a JCE
 * struct; both are primitives, so writeTo always emits both tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMPublicTimeItem extends JceStruct {
    public long publicTime;
    public boolean hasSelected;

    public GlobalDMPublicTimeItem() {
        this.publicTime = 0;
        // Defaults to true. Because readFrom passes the current value as the fallback, a stream
        // that carries only tag 0 leaves hasSelected true on a fresh instance.
        this.hasSelected = true;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.publicTime = jceInputStream.read(this.publicTime, 0, true);
        this.hasSelected = jceInputStream.read(this.hasSelected, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.publicTime, 0);
        jceOutputStream.write(this.hasSelected, 1);
    }

    public GlobalDMPublicTimeItem(long publicTime, boolean hasSelected) {
        this.publicTime = 0;
        this.hasSelected = true;
        this.publicTime = publicTime;
        this.hasSelected = hasSelected;
    }
}
