/*
 * Encodes one required string, opeartionDataKey, at tag 0. readFrom and writeTo both handle it
 * with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonItemStatusRequest extends JceStruct {

    public String opeartionDataKey;

    public EmoticonItemStatusRequest() {
        this.opeartionDataKey = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.opeartionDataKey = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.opeartionDataKey, 0);
    }

    /**
     * Stores the key as given, null included, replacing the empty-string default.
     */
    public EmoticonItemStatusRequest(final String opeartionDataKey) {
        this.opeartionDataKey = "";
        this.opeartionDataKey = opeartionDataKey;
    }
}
