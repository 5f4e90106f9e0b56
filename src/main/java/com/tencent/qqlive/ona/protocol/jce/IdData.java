/*
 * Holds an id string with an integer type, both encoded as required JCE tags 0 and 1 in the same
 * order on read and write, so decoding fails if either tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdData extends JceStruct {
    public String sId = "";
    public int iType = 0;

    public IdData() {
    }

    public IdData(String sId, int iType) {
        this.sId = sId;
        this.iType = iType;
    }

    @Override
    public void readFrom(JceInputStream input) {
        this.sId = input.readString(0, true);
        this.iType = input.read(this.iType, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.sId, 0);
        output.write(this.iType, 1);
    }
}
