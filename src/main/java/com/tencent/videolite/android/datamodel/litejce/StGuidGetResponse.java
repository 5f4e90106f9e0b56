/*
 * Encodes and decodes a reply that carries an error code, an error message, a string result and a
 * long time value, at tags 0 to 3 in JCE form.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGuidGetResponse extends JceStruct {
    public int errCode = 0;
    public String strErrMsg = "";
    public String strGuid = "";
    public long nUnixtime = 0;

    public StGuidGetResponse() {
    }

    public StGuidGetResponse(int errCode, String strErrMsg, String strGuid, long nUnixtime) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.strGuid = strGuid;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.errCode, 0);
        // Both strings are written unconditionally and readFrom requires all four tags, so an
        // encoded reply carries every field.
        JceOutputStream.write(this.strErrMsg, 1);
        JceOutputStream.write(this.strGuid, 2);
        JceOutputStream.write(this.nUnixtime, 3);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.errCode = JceInputStream.read(this.errCode, 0, true);
        this.strErrMsg = JceInputStream.readString(1, true);
        this.strGuid = JceInputStream.readString(2, true);
        this.nUnixtime = JceInputStream.read(this.nUnixtime, 3, true);
    }
}
