/*
 * Holds an error code, an error message and the isValidationd value as three required JCE tags, 0
 * to 2, read and written in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserValidationResInfo extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";
    public int isValidationd = 0;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        // isValidationd is an int on the wire, not a boolean, and readFrom keeps whatever int tag
        // 2 carries without checking its range.
        this.isValidationd = jceInputStream.read(this.isValidationd, 2, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        jceOutputStream.write(this.isValidationd, 2);
    }

    public UserValidationResInfo() {
    }

    public UserValidationResInfo(int errCode, String errMsg, int isValidationd) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.isValidationd = isValidationd;
    }
}
