/*
 * Wire struct for the reply to a blacklist add. It echoes the version and id at tags 0 and 1, then
 * carries a result code and an optional error message, with readFrom and writeTo using matching
 * tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AddOneBlacklistResponse extends JceStruct {
    public long ddwUin = 0;
    public int iVerson = 0;
    public int iRetCode = 0;
    public String strErrMsg = "";
    public AddOneBlacklistResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iVerson = jceInputStream.read(this.iVerson, 0, true);
        this.ddwUin = jceInputStream.read(this.ddwUin, 1, true);
        this.iRetCode = jceInputStream.read(this.iRetCode, 2, true);
        // Only tag 3 is read as optional, which matches writeTo leaving it out when strErrMsg is
        // null.
        this.strErrMsg = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVerson, 0);
        jceOutputStream.write(this.ddwUin, 1);
        jceOutputStream.write(this.iRetCode, 2);
        if (null != this.strErrMsg) {
            jceOutputStream.write(this.strErrMsg, 3);
        }
    }
    public AddOneBlacklistResponse(int iVerson, long ddwUin, int iRetCode, String strErrMsg) {
        this.iVerson = iVerson;
        this.ddwUin = ddwUin;
        this.iRetCode = iRetCode;
        this.strErrMsg = strErrMsg;
    }

}
