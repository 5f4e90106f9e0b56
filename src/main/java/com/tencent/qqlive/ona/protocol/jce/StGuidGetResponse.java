/*
 * Encodes and decodes a four-field JCE response made of an error code, two strings and a long, all
 * under required tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGuidGetResponse extends JceStruct {
    public int errCode = 0;
    public long nUnixtime = 0;
    public String strErrMsg = "";
    public String strGuid = "";

    public StGuidGetResponse() {
    }

    /**
     * The parameter order here differs from the field order in the class, but each value is
     * assigned by name. The wire order is fixed by the tags in readFrom and writeTo, not by this
     * list.
     */
    public StGuidGetResponse(int errCode, String strErrMsg, String strGuid, long nUnixtime) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.strGuid = strGuid;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strErrMsg = jceInputStream.readString(1, true);
        this.strGuid = jceInputStream.readString(2, true);
        this.nUnixtime = jceInputStream.read(this.nUnixtime, 3, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.strErrMsg, 1);
        jceOutputStream.write(this.strGuid, 2);
        jceOutputStream.write(this.nUnixtime, 3);
    }
}
