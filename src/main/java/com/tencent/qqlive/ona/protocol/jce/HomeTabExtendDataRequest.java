/*
 * Carries a single optional integer under tag 0 for a JCE request: readFrom keeps the current
 * value when the tag is absent, and writeTo always emits it, so 0 is sent when it is unset.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabExtendDataRequest extends JceStruct {
    public int request = 0;

    public HomeTabExtendDataRequest() {
    }

    public HomeTabExtendDataRequest(int request) {
        this.request = request;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.request = jceInputStream.read(this.request, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.request, 0);
    }
}
