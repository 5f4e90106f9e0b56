/*
 * Carries one boolean flag at required tag 0. The no-argument constructor sets it to true, so
 * callers who want false must set it explicitly or use the one-argument constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMRequest extends JceStruct {
    public boolean isFirstLoad;

    public GlobalDMRequest() {
        this.isFirstLoad = true;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.isFirstLoad = jceInputStream.read(this.isFirstLoad, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isFirstLoad, 0);
    }

    public GlobalDMRequest(boolean isFirstLoad) {
        this.isFirstLoad = true;
        this.isFirstLoad = isFirstLoad;
    }
}
