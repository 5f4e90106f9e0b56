/*
 * Pairs an error code with a JSON text reply on JCE tags 0 and 1; the text is carried as is and
 * not parsed here.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipJsonBusinessResponse extends JceStruct {
    public int errCode = 0;
    public String responseJson = "";

    public VipJsonBusinessResponse() {
    }

    public VipJsonBusinessResponse(int errCode, String responseJson) {
        this.errCode = errCode;
        this.responseJson = responseJson;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is required while responseJson is optional, so a valid reply may carry only a
        // code.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // A missing tag 1 makes readString return null, replacing the empty default.
        this.responseJson = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null responseJson is skipped, so a reply read without tag 1 is written back without
        // it.
        String responseJson = this.responseJson;
        if (responseJson != null) {
            jceOutputStream.write(responseJson, 1);
        }
    }
}
