/*
 * Decodes the result of the sign-up call: errCode is required at JCE tag 0 and errMsg is an
 * optional string at tag 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneWeekSignUpResponse extends com.qq.taf.jce.JceStruct  {

    public int errCode = 0;
    public String errMsg = "";

    public OneWeekSignUpResponse() {
    }

    public OneWeekSignUpResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current errCode as default would keep it if the tag were absent, but the
        // required flag makes decoding fail instead.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
    }
}
