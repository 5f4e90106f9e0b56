/*
 * Request for the teen-guardian verify page, holding a single optional serialID at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianVerifyPageRequest extends JceStruct {
    public String serialID;	//事务交易单号

    public TeenGuardianVerifyPageRequest() {
    	this.serialID = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.serialID = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // With a null serialID nothing is written, so the encoded struct carries no fields at all.
        if (null != this.serialID) {
            jceOutputStream.write(this.serialID, 0);
        }
    }

    public TeenGuardianVerifyPageRequest(String serialID) {
    	this.serialID = serialID;
    }
}
