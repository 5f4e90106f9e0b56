/*
 * Sends one required int, showType, at JCE tag 0. readFrom fails if the tag is missing, and
 * writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondListRequest extends JceStruct {
    public int showType;

    public void readFrom(JceInputStream jceInputStream) {
        this.showType = jceInputStream.read(this.showType, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.showType, 0);
    }

    public DiamondListRequest() {
        this.showType = 0;
    }

    /**
     * The argument replaces the zero default.
     */
    public DiamondListRequest(int showType) {
        this.showType = 0;
        this.showType = showType;
    }
}
