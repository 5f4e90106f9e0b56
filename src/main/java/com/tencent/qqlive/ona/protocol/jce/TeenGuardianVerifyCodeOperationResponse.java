/*
 * Reply to a verify-code operation: a required error code at tag 0 and an optional sessionKey at
 * tag 1, which the request struct can carry back on its own tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianVerifyCodeOperationResponse extends JceStruct {
    public int errCode;	//回包错误码 0=正常
    public String sessionKey;	//验证码会话标识,防刷使用

    public TeenGuardianVerifyCodeOperationResponse() {
    	this.errCode = 0;
    	this.sessionKey = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.sessionKey = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null sessionKey leaves tag 1 out of the output instead of writing an empty string.
        if (null != this.sessionKey) {
            jceOutputStream.write(this.sessionKey, 1);
        }
    }

    public TeenGuardianVerifyCodeOperationResponse(int errCode, String sessionKey) {
    	this.errCode = errCode;
    	this.sessionKey = sessionKey;
    }
}
