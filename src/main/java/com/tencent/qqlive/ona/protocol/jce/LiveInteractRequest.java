/*
 * Request carrying a single pid string as required JCE tag 0; readFrom fails if the tag is
 * missing, and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveInteractRequest extends JceStruct {
    public String pid = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
    }

    public LiveInteractRequest() {
    }

    public LiveInteractRequest(String pid) {
        this.pid = pid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
    }
}
