/*
 * Request that either submits a teen-guardian verify code or asks for a new one, depending on
 * operationType, and echoes the sessionKey issued by the server. It uses JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeenGuardianVerifyCodeOperationRequest extends JceStruct {
    public String verifyCode;	//输入的验证码
    public int operationType;	//操作类型 0=手动输入验证码 1=重新获取验证码
    public String sessionKey;	//服务端下发

    public TeenGuardianVerifyCodeOperationRequest() {
    	this.verifyCode = "";
    	this.operationType = 0;
    	this.sessionKey = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // verifyCode is required on read, so a stream without tag 0 fails to decode.
        this.verifyCode = jceInputStream.readString(0, true);
        this.operationType = jceInputStream.read(this.operationType, 1, false);
        this.sessionKey = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // verifyCode is written without a null check, which pairs with its required read, so set
        // it (even to an empty string) before calling writeTo.
        jceOutputStream.write(this.verifyCode, 0);
        jceOutputStream.write(this.operationType, 1);
        if (null != this.sessionKey) {
            jceOutputStream.write(this.sessionKey, 2);
        }
    }

    public TeenGuardianVerifyCodeOperationRequest(String verifyCode, int operationType, String sessionKey) {
    	this.verifyCode = verifyCode;
    	this.operationType = operationType;
    	this.sessionKey = sessionKey;
    }
}
